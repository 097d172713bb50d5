/*
 * Tests the translate screen through its views. It covers translating by the run button or the
 * keyboard search action, and saving the result to history. It covers blank input and a missing
 * endpoint, parseJson on good and bad answers, and swapping languages, including Auto Detect. It
 * also checks that languages persist across restarts, and covers clear, voice input, speaking,
 * copy, share, and hiding the result while the keyboard is up. Results come back asynchronously,
 * so most tests wait with waitFor.
 */
package com.raltevo.voicetranslator.englishtohinditranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.async.TranslateAsync;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.database.HistoryHelper;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.utils.Const;
import com.raltevo.voicetranslator.englishtohinditranslator.model.History;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.SimpleTransFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class TranslateScreenTest extends AppTest {

    @Test
    public void runButtonTranslatesShowsAndSavesToHistory() throws Exception {
        SimpleTransFragment screen = launch();
        // Surrounding spaces are trimmed before saving: in_text is "hello friend", while the
        // result keeps its leading newline.
        screen.etSource.setText("  hello friend ");
        screen.ivRun.performClick();
        waitFor(() -> screen.tvResult.length() > 0);
        assertEquals("\nनमस्ते दोस्त", screen.tvResult.getText().toString());
        assertEquals(View.VISIBLE, screen.vResult.getVisibility());
        // Index 0 of getAll is the newest row, the one just saved.
        History saved = HistoryHelper.getInstance(activity).getAll().get(0);
        assertEquals(Arrays.asList("en", "hello friend", "hi", "\nनमस्ते दोस्त"),
                Arrays.asList(saved.getInCode(), saved.getInText(), saved.getOutCode(), saved.getOutText()));
    }

    @Test
    public void keyboardSearchActionTranslates() throws Exception {
        SimpleTransFragment screen = launch();
        screen.etSource.setText("good morning");
        // The search editor action starts a translation just as the run button does.
        screen.etSource.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screen.tvResult.length() > 0);
        assertEquals("\nअच्छा सुबह", screen.tvResult.getText().toString());
    }

    @Test
    public void blankInputAndFailedFetchTranslateNothing() throws Exception {
        SimpleTransFragment screen = launch();
        // Input of only spaces starts no translation.
        screen.etSource.setText("   ");
        screen.ivRun.performClick();
        // An empty endpoint makes Const.checkFirebaseSuccessful false, so translating has to fetch
        // the config first.
        Const.TRANSLATE_GOOGLE = "";
        // Points the config property at a file name that is absent. The finally block clears the
        // property again so later tests are unaffected.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, "no-such-file.properties");
        try {
            screen.etSource.setText("hello");
            screen.ivRun.performClick();
            // Nothing is expected to appear, so there is no condition to wait on. A short sleep
            // and one idle give background work a chance to post back.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        }
        // The endpoint stays empty, no result shows and no toast appears.
        assertEquals("", Const.TRANSLATE_GOOGLE);
        assertEquals(View.INVISIBLE, screen.vResult.getVisibility());
        assertEquals(0, screen.tvResult.length());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void parseJsonJoinsSentencesAndGivesEmptyOnBadAnswers() {
        // Only parseJson is called, so the other constructor arguments can be null or empty.
        TranslateAsync async = new TranslateAsync(null, "", "en", "hi", null);
        // Only entries with "trans" count, each put after a newline. The entry with only "orig" is
        // skipped, giving "\na\nb".
        assertEquals("\na\nb", async.parseJson("{\"sentences\":[{\"trans\":\"a\"},{\"orig\":\"x\"},{\"trans\":\"b\"}]}"));
        // Missing sentences, text that is not JSON, and null all give "".
        assertEquals("", async.parseJson("{\"other\":1}"));
        assertEquals("", async.parseJson("not json"));
        assertEquals("", async.parseJson(null));
    }

    @Test
    public void swapExchangesLanguagesButNotAutoDetect() {
        SimpleTransFragment screen = launch();
        screen.ivSwap.performClick();
        assertEquals("Hindi", screen.tvLang.getText().toString());
        assertEquals("English", screen.tvLangR.getText().toString());
        assertEquals(R.drawable.flag_hi, shadowOf(screen.ivFlag.getDrawable()).getCreatedFromResId());
        // The swap moves the Language objects as well as the labels.
        assertEquals("hi", screen.sourceLanguage.getCode());

        // Pausing and resuming around the edit makes the screen read the languages again. commit
        // writes before resume runs.
        controller.pause();
        activity.getSharedPreferences("example.translator.simple.settings", Context.MODE_PRIVATE).edit()
                .putString("lang", "Auto Detect").commit();
        controller.resume();
        // Auto Detect only exists on the source side, so the swap leaves both sides as they are.
        screen.ivSwap.performClick();
        assertEquals("Auto Detect", screen.tvLang.getText().toString());
        assertEquals("English", screen.tvLangR.getText().toString());
    }

    @Test
    public void languagesAreSavedOnPauseAndRestoredOnNextStart() {
        launch().ivSwap.performClick();
        // The full teardown means the second launch reads only what was saved on pause.
        controller.pause().stop().destroy();
        SimpleTransFragment screen = launch();
        assertEquals("Hindi", screen.tvLang.getText().toString());
        assertEquals("English", screen.tvLangR.getText().toString());
        // After the saved swap, the result side is English.
        assertEquals("en", screen.resultLanguage.getCode());
    }

    @Test
    public void clearEmptiesTheInput() {
        SimpleTransFragment screen = launch();
        screen.etSource.setText("hello");
        screen.ivClear.performClick();
        assertEquals("", screen.etSource.getText().toString());
    }

    @Test
    public void voiceInputFillsTheInputOrSaysNoRecognizer() {
        SimpleTransFragment screen = launch();
        // The recognizer intent asks for the source language, en at start.
        screen.ivSpeak.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("en", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // With several candidates, the first one becomes the input.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good day", "good way"))));
        assertEquals("good day", screen.etSource.getText().toString());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. That case gives the toast below.
        shadowOf(activity.getApplication()).checkActivities(true);
        screen.ivSpeak.performClick();
        assertEquals("Opps! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakPlaysTheResultInTheResultLanguageAndReleasesThePlayer() throws Exception {
        AtomicReference<DataSource> played = recordPlayedSource();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, to check later that each one is
        // released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SimpleTransFragment screen = launch();
        // With an empty result the click creates no player. Only the two clicks made once a result
        // is present add players.
        screen.ivVolume.performClick();
        screen.tvResult.setText("नमस्ते दोस्त");
        screen.ivVolume.performClick();
        waitFor(() -> played.get() != null);
        // tl=hi is the result language. q carries the result text encoded for the URL.
        assertEquals(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100"
                + "&client=tw-ob&q=%E0%A4%A8%E0%A4%AE%E0%A4%B8%E0%A5%8D%E0%A4%A4%E0%A5%87+%E0%A4%A6%E0%A5%8B%E0%A4%B8%E0%A5%8D%E0%A4%A4&tl=hi"),
                played.get());
        // Makes the next attempt to open this source throw, so the following click takes the
        // failure path.
        ShadowMediaPlayer.addException(played.get(), new IOException("offline"));
        // Waits until the latest dialog stops showing before clicking again.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.ivVolume.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Moves the main looper 2 s ahead so pending playback events run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Played through, or failed to open: either way the player is released.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void copyPutsTheResultOnTheClipboardButNotABlankOne() {
        SimpleTransFragment screen = launch();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A result of only spaces puts nothing on the clipboard.
        screen.tvResult.setText("  ");
        screen.ivCopy.performClick();
        assertFalse(clipboard.hasPrimaryClip());
        screen.tvResult.setText("नमस्ते");
        screen.ivCopy.performClick();
        assertEquals("नमस्ते", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheResultThroughAChooser() {
        SimpleTransFragment screen = launch();
        screen.tvResult.setText("नमस्ते");
        // The result text is sent as text/plain through a chooser.
        screen.ivShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("नमस्ते", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void resultHidesWhileTheKeyboardIsUp() throws Exception {
        // A shared text gives a result first, so vResult is visible before the keyboard test.
        SimpleTransFragment screen = launch(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "hello"));
        waitFor(() -> screen.tvResult.length() > 0);
        View decor = activity.getWindow().getDecorView();
        // Insets are dispatched to the decor view, where KeyboardUtils listens. The result hides
        // while the keyboard is shown and returns when it goes.
        decor.dispatchApplyWindowInsets(keyboard(true));
        assertEquals(View.GONE, screen.vResult.getVisibility());
        decor.dispatchApplyWindowInsets(keyboard(false));
        assertEquals(View.VISIBLE, screen.vResult.getVisibility());
    }

    /**
     * KeyboardUtils decides only on the IME visibility flag. The 800 px bottom inset goes along
     * with a keyboard that is shown.
     */
    private static WindowInsets keyboard(boolean shown) {
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, shown ? 800 : 0))
                .setVisible(WindowInsets.Type.ime(), shown).build();
    }
}
