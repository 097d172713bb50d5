/*
 * Tests MainActivity from launch. A launcher start shows English to Hindi with the result hidden
 * and the banner ad added. A plain-text share is translated without pressing anything. The History
 * menu item opens HistoryFragment, and Back returns to the translate screen.
 */
package com.raltevo.voicetranslator.englishtohinditranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.HistoryFragment;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.SimpleTransFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsEnglishToHindiWithResultHidden() {
        SimpleTransFragment screen = launch();
        assertEquals("English", screen.tvLang.getText().toString());
        assertEquals("Hindi", screen.tvLangR.getText().toString());
        assertEquals(R.drawable.flag_en, shadowOf(screen.ivFlag.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.flag_hi, shadowOf(screen.ivFlagR.getDrawable()).getCreatedFromResId());
        // Both spinners start disabled.
        assertFalse(screen.spSource.isEnabled());
        assertFalse(screen.spResult.isEnabled());
        // The result area stays INVISIBLE until a translation arrives.
        assertEquals(View.INVISIBLE, screen.vResult.getVisibility());
        // The interstitial is not loaded yet right after launch.
        assertFalse(screen.interstitialAd.isLoaded());
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container's first child is a Facebook AdView.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // A positive height shows the fragment was laid out.
        assertTrue(screen.getView().getHeight() > 0);
        assertTrue(MyApplication.mFirebaseRemoteConfig != null);
    }

    @Test
    public void sharedTextIsTranslatedAtOnce() throws Exception {
        // ACTION_SEND with text/plain is the case in which MainActivity passes EXTRA_TEXT to the
        // fragment.
        SimpleTransFragment screen = launch(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Hello friend. Good night"));
        // Translation runs in the background, so the test waits for a non-empty result.
        waitFor(() -> screen.tvResult.length() > 0);
        assertEquals("Hello friend. Good night", screen.etSource.getText().toString());
        // Each translated sentence is put after a newline: two sentences in give "\n…\n…" out.
        assertEquals("\nनमस्ते दोस्त.\nअच्छा रात", screen.tvResult.getText().toString());
        assertEquals(View.VISIBLE, screen.vResult.getVisibility());
    }

    @Test
    public void historyOpensFromActionBarAndBackReturns() {
        launch();
        // clickMenuItem is true because onOptionsItemSelected handled action_history.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_history));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        // Back pops the entry that addToBackStack recorded.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SimpleTransFragment);
    }
}
