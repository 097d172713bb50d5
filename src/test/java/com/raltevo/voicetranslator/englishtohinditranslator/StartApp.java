package com.raltevo.voicetranslator.englishtohinditranslator;

import android.content.Intent;
import android.text.TextUtils;

import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.SimpleTransFragment;

import org.junit.Test;

/**
 * The app's start in its host, Robolectric (outside the default test run): starts the translate
 * stand-in, launches MainActivity as the launcher does, or with ACTION_SEND and the text given as
 * -Dtext=..., runs the main looper until the translation is back (10 s at most), and prints what
 * the screen shows.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        String text = System.getProperty("text");
        SimpleTransFragment screen;
        if (TextUtils.isEmpty(text)) {
            screen = launch();
        } else {
            screen = launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
            waitFor(() -> screen.tvResult.length() > 0);
        }
        System.out.println("Languages: " + screen.tvLang.getText() + " -> " + screen.tvLangR.getText());
        System.out.println("Input: " + screen.etSource.getText());
        System.out.println("Result: " + screen.tvResult.getText().toString().trim());
    }
}
