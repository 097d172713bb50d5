package com.raltevo.voicetranslator.englishtohinditranslator.controller.utils;

import android.app.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Watches the window insets that reach the activity's root view and tells the listener each time
 * the soft keyboard shows or hides.
 */
public class KeyboardUtils {
    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final boolean[] shown = {false};
        ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), (view, insets) -> {
            boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
            if (visible != shown[0]) {
                shown[0] = visible;
                listener.onToggleSoftKeyboard(visible);
            }
            return ViewCompat.onApplyWindowInsets(view, insets);
        });
    }
}
