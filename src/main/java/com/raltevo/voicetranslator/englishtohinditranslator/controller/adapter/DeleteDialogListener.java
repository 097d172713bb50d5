/*
 * Answers the confirm-delete dialog. Yes asks the adapter held by the originating
 * DeleteClickListener to delete that listener's History and then closes the dialog. No only closes
 * it.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.controller.adapter;

import android.content.DialogInterface;

public class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;

    public DeleteDialogListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button code, such as neutral, matches no case and leaves the dialog as it is.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                clickListener.adapter.deleteHistory(clickListener.history);
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
