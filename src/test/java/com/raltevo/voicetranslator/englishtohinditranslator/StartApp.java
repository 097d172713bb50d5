package com.raltevo.voicetranslator.englishtohinditranslator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.raltevo.voicetranslator.englishtohinditranslator.view.activity.MainActivity;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.SimpleTransFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TranslateServer;

/**
 * The app's start in its host, Robolectric (outside the default test run): starts the translate
 * stand-in, launches MainActivity as the launcher does, or with ACTION_SEND and the text given as
 * -Dtext=..., runs the main looper until the translation is back (10 s at most), and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TranslateServer.start();
        String text = System.getProperty("text");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!TextUtils.isEmpty(text)) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SimpleTransFragment screen = (SimpleTransFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (long end = System.currentTimeMillis() + 10000; !TextUtils.isEmpty(text)
                && screen.tvResult.getText().length() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Languages: " + screen.tvLang.getText() + " -> " + screen.tvLangR.getText());
        System.out.println("Input: " + screen.etSource.getText());
        System.out.println("Result: " + screen.tvResult.getText().toString().trim());
    }
}
