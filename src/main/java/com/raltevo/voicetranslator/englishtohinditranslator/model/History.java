/*
 * One saved translation. It holds the source language code and text, the result language code and
 * text, all fixed at construction, plus a row id that HistoryHelper fills in.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.model;

public class History {
    /**
     * Stays 0 until insert or getAll sets it. HistoryHelper.delete matches rows on this value.
     */
    private long id;
    private final String inCode;
    private final String inText;
    private final String outCode;
    private final String outText;

    public History(String inCode, String inText, String outCode, String outText) {
        this.inCode = inCode;
        this.inText = inText;
        this.outCode = outCode;
        this.outText = outText;
    }

    /** The database row id, set when the row is saved or read back. */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInCode() {
        return inCode;
    }

    public String getInText() {
        return inText;
    }

    public String getOutCode() {
        return outCode;
    }

    public String getOutText() {
        return outText;
    }
}
