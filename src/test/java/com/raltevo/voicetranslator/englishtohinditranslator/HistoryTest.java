/*
 * Tests the History screen through the real UI. open clears the shared database, inserts the given
 * rows and opens History from the menu. row forces a layout so list children exist, and click and
 * answer drive row icons and the confirmation dialog. The tests check newest-first order with
 * language names and flags, the empty state, confirmed and cancelled deletes, a delete whose row
 * is already gone, and the speak, copy and share icons on a row.
 */
package com.raltevo.voicetranslator.englishtohinditranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raltevo.voicetranslator.englishtohinditranslator.controller.database.HistoryHelper;
import com.raltevo.voicetranslator.englishtohinditranslator.model.History;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.HistoryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicReference;

public class HistoryTest extends AppTest {
    /**
     * The shared helper, so tests can read or change rows behind the screen.
     */
    public HistoryHelper db;

    /** Saves the rows (oldest first) and opens the History screen from the action bar. */
    public HistoryFragment open(History... rows) {
        // Old rows are cleared first, so the list holds only the given rows even when open runs
        // twice in one test.
        launch();
        db = HistoryHelper.getInstance(activity);
        for (History old : db.getAll()) {
            db.delete(old);
        }
        // Inserted in the given order. getAll sorts by id DESC, so the last row given shows first.
        for (History row : rows) {
            db.insert(row);
        }
        // Same path as tapping the action bar item. The idle lets the fragment transaction commit
        // before the lookup.
        shadowOf(activity).clickMenuItem(R.id.action_history);
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The shown row, once the list is laid out. */
    public static View row(HistoryFragment history, int row) {
        // Exact 1000x2000 measure and layout make the RecyclerView create its children. Without
        // them getChildAt returns null. A child index equals the adapter position only while every
        // row fits unscrolled.
        history.rvHistory.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        history.rvHistory.layout(0, 0, 1000, 2000);
        return history.rvHistory.getChildAt(row);
    }

    public static void click(HistoryFragment history, int row, int id) {
        row(history, row).findViewById(id).performClick();
    }

    /**
     * Presses a button of the latest dialog, then idles so its handler runs.
     */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedTranslationsNewestFirstOrTheEmptyState() {
        // With no rows, the empty text is visible.
        assertEquals(View.VISIBLE, open().tvEmpty.getVisibility());
        // hello is inserted before पानी, so row 0 is the पानी one, going from hi to en.
        HistoryFragment history = open(new History("en", "hello", "hi", "नमस्ते"), new History("hi", "पानी", "en", "water"));
        assertEquals(View.GONE, history.tvEmpty.getVisibility());
        View row = row(history, 0);
        assertEquals(2, history.rvHistory.getChildCount());
        // The row shows language names and flags from its codes: hi gives Hindi and flag_hi, en
        // gives English and flag_en.
        assertEquals("Hindi", ((TextView) row.findViewById(R.id.tvLang)).getText().toString());
        assertEquals("English", ((TextView) row.findViewById(R.id.tvLangR)).getText().toString());
        assertEquals("पानी", ((TextView) row.findViewById(R.id.tvSource)).getText().toString());
        assertEquals("water", ((TextView) row.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(R.drawable.flag_hi, shadowOf(((ImageView) row.findViewById(R.id.ivFlag)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.flag_en, shadowOf(((ImageView) row.findViewById(R.id.ivFlagR)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteAsksFirstAndTheLastDeletionBringsTheEmptyState() {
        HistoryFragment history = open(new History("en", "hello", "hi", "नमस्ते"), new History("en", "water", "hi", "पानी"));
        click(history, 0, R.id.ivDelete);
        assertEquals("Do you want to delete it?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Cancelling leaves both the database and the adapter at two rows.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db.getAll().size());
        assertEquals(2, history.rvHistory.getAdapter().getItemCount());

        click(history, 0, R.id.ivDelete);
        // Confirming removes row 0, the newest, which is water. The older hello row stays.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("hello", db.getAll().get(0).getInText());
        assertEquals(1, db.getAll().size());
        assertEquals(1, history.rvHistory.getAdapter().getItemCount());
        // One row remains, so the empty text stays hidden.
        assertEquals(View.GONE, history.tvEmpty.getVisibility());

        click(history, 0, R.id.ivDelete);
        // Deleting the last row brings back the empty state without reopening the screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getAll().size());
        assertEquals(View.VISIBLE, history.tvEmpty.getVisibility());
    }

    @Test
    public void aDeleteThatFailsSaysSoAndKeepsTheRow() {
        HistoryFragment history = open(new History("en", "hello", "hi", "नमस्ते"));
        // The row is deleted behind the list, so the adapter's delete matches nothing and
        // HistoryHelper.delete returns false.
        db.delete(db.getAll().get(0));
        click(history, 0, R.id.ivDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // A failed delete gives this toast and keeps the row in the adapter.
        assertEquals("Cannot delete it", ShadowToast.getTextOfLatestToast());
        assertEquals(1, history.rvHistory.getAdapter().getItemCount());
    }

    @Test
    public void aRowsResultIsSpokenCopiedAndShared() throws Exception {
        AtomicReference<DataSource> played = recordPlayedSource();
        HistoryFragment history = open(new History("hi", "पानी", "en", "water"));
        // The volume icon speaks the row's result text in its result code: q=water, tl=en.
        click(history, 0, R.id.ivVolume);
        // Playback starts asynchronously, so the test waits until a player is given a data source.
        waitFor(() -> played.get() != null);
        assertEquals(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100"
                + "&client=tw-ob&q=water&tl=en"), played.get());

        click(history, 0, R.id.ivCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        click(history, 0, R.id.ivShare);
        // Share starts a chooser that wraps a send intent carrying the result text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("water", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
