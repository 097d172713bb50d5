package com.raltevo.voicetranslator.englishtohinditranslator.controller.utils;

import android.text.TextUtils;

/**
 * Values handed out by remote config; SimpleTransFragment.fetchCallback fills them.
 */
public class Const {
    public static String TRANSLATE_GOOGLE = "";
    public static String getDataParam = "";

    /** True once the translate endpoint has been fetched, so later translations skip the fetch. */
    public static boolean checkFirebaseSuccessful() {
        return !TextUtils.isEmpty(TRANSLATE_GOOGLE);
    }
}
