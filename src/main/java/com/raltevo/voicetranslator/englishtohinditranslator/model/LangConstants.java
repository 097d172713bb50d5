package com.raltevo.voicetranslator.englishtohinditranslator.model;

import com.raltevo.voicetranslator.englishtohinditranslator.R;

/**
 * The language tables, index-aligned. Index 0 is "Auto Detect", which only the source side offers.
 */
public class LangConstants {
    public static final String[] arrLang = {"Auto Detect", "English", "Hindi"};
    public static final String[] arrCode = {"auto", "en", "hi"};
    public static final int[] arrFlag = {R.drawable.flag_auto, R.drawable.flag_en, R.drawable.flag_hi};
}
