/*
 * Keeps saved translations in one SQLite table and hands out a single shared helper. getInstance
 * builds the helper lazily on the application context. insert writes the four text columns and
 * puts the new row id on the History. delete matches rows by that id, and getAll reads every row
 * back, newest first. getAll is the only way rows come back with their ids set, so delete only
 * works on items that were inserted or read through this helper.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.controller.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltevo.voicetranslator.englishtohinditranslator.model.History;

import java.util.ArrayList;

/**
 * The saved translations. One shared instance, on the application context.
 */
public class HistoryHelper extends SQLiteOpenHelper {
    private static final String TABLE = "history";
    /**
     * Guarded by the synchronized getInstance, so concurrent first calls still build one helper.
     */
    private static HistoryHelper instance;

    private HistoryHelper(Context context) {
        // File "history.db" at schema version 1; the null factory gives the default cursors.
        super(context, "history.db", null, 1);
    }

    public static synchronized HistoryHelper getInstance(Context context) {
        if (instance == null) {
            // The application context lets the long-lived singleton avoid holding on to whichever
            // activity asked first.
            instance = new HistoryHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id grows with each insert, which is why ordering by id DESC gives newest first.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, in_code TEXT, in_text TEXT, out_code TEXT, out_text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(History history) {
        ContentValues values = new ContentValues();
        values.put("in_code", history.getInCode());
        values.put("in_text", history.getInText());
        values.put("out_code", history.getOutCode());
        values.put("out_text", history.getOutText());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure; either one becomes the
        // item's id.
        history.setId(getWritableDatabase().insert(TABLE, null, values));
    }

    /** True only when the row of this item was deleted. */
    public boolean delete(History history) {
        // The delete count is 0 when no row has this id, for example an item never saved (id 0) or
        // a row already removed.
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(history.getId())}) > 0;
    }

    /** Every saved row, newest first. */
    public ArrayList<History> getAll() {
        ArrayList<History> rows = new ArrayList<>();
        // try-with-resources closes the cursor. Column order here fixes the indexes below: 0 is id
        // and 1 to 4 are the texts.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "in_code", "in_text", "out_code", "out_text"},
                null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                History history = new History(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                history.setId(cursor.getLong(0));
                rows.add(history);
            }
        }
        return rows;
    }
}
