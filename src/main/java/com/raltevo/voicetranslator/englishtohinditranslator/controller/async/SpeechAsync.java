/*
 * Speaks a text aloud by streaming it from a remote text-to-speech URL into a MediaPlayer, off the
 * UI thread. onPreExecute shows a cancelable progress dialog, doInBackground builds the URL and
 * starts playback, and onPostExecute closes the dialog. prepare() blocks until the stream is
 * ready, so the dialog stays up while the audio loads, and playback continues after the task ends.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.controller.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.raltevo.voicetranslator.englishtohinditranslator.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SpeechAsync extends AsyncTask<Void, Void, Void> {
    public String langCode;
    public Context context;
    public String text;
    public ProgressDialog progressDialog;
    
    public SpeechAsync(Context context, String text, String langCode) {
        this.context = context;
        this.text = text;
        this.langCode = langCode;
    }

    /**
     * The text is URL-encoded so that spaces and non-ASCII characters survive the query string.
     * For example, "hi there" becomes q=hi+there.
     */
    public final void playSpeech(String text, String langCode) {
        String encodedText = null;
        try {
            encodedText = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Without encoded text there is nothing to request, so the method returns before any
            // player is created.
            return;
        }

        String lang = "&tl=" + langCode;
        String q = "&q=" + encodedText;

        // Streams the spoken text from the text-to-speech endpoint
        String url = "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob" + q + lang;

        MediaPlayer mediaPlayer = new MediaPlayer();
        // Frees the player's native resources once playback ends.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        try {
            mediaPlayer.setAudioStreamType (AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource (url);
            // A blocking prepare is acceptable here because this method runs on the background
            // thread from doInBackground.
            mediaPlayer.prepare ();
            mediaPlayer.start ();
        } catch (IOException e) {
            // Network and stream errors are logged and the player freed. The task still finishes
            // and closes the dialog.
            e.printStackTrace ();
            mediaPlayer.release ();
        }
    }

    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(context,
                "", context.getResources().getString(R.string.initializing), true);
        progressDialog.setCancelable(true);
    }

    @Override
    public Void doInBackground(Void... params) {
        playSpeech(text, this.langCode);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Because the dialog is cancelable, the user may already have closed it, so it is
        // dismissed only while it is still showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
