/*
 * Handles a tap on a history row's delete icon by asking for confirmation first. The listener
 * keeps the adapter and that row's History, and onClick shows a Yes/No dialog. Both buttons go to
 * one DeleteDialogListener, which reads these two fields back to delete the entry.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.controller.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.raltevo.voicetranslator.englishtohinditranslator.model.History;

public class DeleteClickListener implements View.OnClickListener {
    public final RVHistoryAdapter adapter;
    public final History history;

    public DeleteClickListener(RVHistoryAdapter adapter, History history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        DeleteDialogListener dialogListener = new DeleteDialogListener(this);
        // The dialog is built on the adapter's context, so that context must be one that can show
        // a window, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder (this.adapter.context);
        builder.setMessage("Do you want to delete it?")
                .setPositiveButton("Yes", dialogListener)
                .setNegativeButton("No", dialogListener)
                .show();
    }
}
