/*
 * Translates a text through a callback-based HTTP GET made with OkHttpUtils and is a plain class,
 * not an AsyncTask. translate builds the URL from the source text and both language codes,
 * onBefore shows a progress dialog, and onResponse stores the parsed text in result. onAfter then
 * closes the dialog and, when result is non-empty, saves a History row and shows the text in
 * resultView. The fields carry state between these callbacks, and result is written only by
 * onResponse.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.controller.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.raltevo.voicetranslator.englishtohinditranslator.R;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.database.HistoryHelper;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.utils.Const;
import com.raltevo.voicetranslator.englishtohinditranslator.model.History;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateAsync {
    public Context context;
    public String sourceText;
    public String sourceLang;
    public String targetLang;
    public TextView resultView;
    public String result;
    public ProgressDialog progressDialog;

    public TranslateAsync(Context context, String sourceText, String sourceLang, String targetLang, TextView resultView) {
        this.context = context;
        this.sourceText = sourceText;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.resultView = resultView;
    }

    // Joins the "trans" parts of every sentence, each on a new line; "" on bad input
    public final String parseJson(String response) {
        // For example, sentences [{"trans":"Hello"},{"trans":"world"}] yields "\nHello\nworld".
        // Each part is prefixed with a newline, so a non-empty result starts with one.
        String s = "";

        if (TextUtils.isEmpty(response) || response.equals(""))
            return "";

        try {
            JSONArray jsonArray;
            JSONObject jsonObject = new JSONObject (response);
            // A response without sentences, or whose sentences carry no trans, yields "", and
            // onAfter then saves and shows nothing.
            if (jsonObject.has("sentences")) {
                jsonArray = jsonObject.getJSONArray ("sentences");
                for (int i=0; i<jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject (i);
                    if (jsonObject.has("trans"))
                        s = s + "\n" + jsonObject.getString ("trans");
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or a top-level array instead of an object, ends here with "".
            e.printStackTrace ();
            return "";
        }
        return s;
    }

    /**
     * The target code, source code and query are appended in that order to Const.TRANSLATE_GOOGLE.
     * For example, text "good morning" with in "en" and out "hi" gives the base followed by
     * "&tl=hi&sl=en&q=good+morning".
     */
    public final String buildUrl(String text, String in, String out) {
        String encodedText = "";
        try {
            encodedText = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the request is still sent, with an empty q.
            e.printStackTrace();
        }
        String ins = "&sl=" + in;
        String outs = "&tl=" + out;
        String q = "&q=" + encodedText;
        return Const.TRANSLATE_GOOGLE + outs + ins + q;
    }

    public final void saveHistory() {
        // The row pairs both languages and the source text with result, so saveHistory must run
        // only after onResponse has set result.
        History history = new History(sourceLang, sourceText, targetLang, result);
        HistoryHelper.getInstance(context).insert(history);
    }

    public void translate() {
        String url = buildUrl (this.sourceText, this.sourceLang, this.targetLang);
         OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.139 Safari/537.36")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure stores "", which onAfter treats as no result.
                        result = parseJson(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        progressDialog = ProgressDialog.show(context,
                                "", context.getResources().getString(R.string.translating), true);
                        progressDialog.setCancelable(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the dialog is closed here, and result is left as it was, so a fresh
                        // instance saves and shows nothing after a failed request.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAfter(int id) {
                        progressDialog.dismiss();
                        // An empty or null result, from a failed request or an unusable response,
                        // leaves both the database and resultView unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            saveHistory();
                            resultView.setText(result);
                        }
                        super.onAfter(id);
                    }
                });
    }
}
