package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

/**
 * Listener to handle click event to dismiss the dialog and finish the
 * activity.
 */
class FinishDialogListener implements DialogInterface.OnClickListener {

    final RemindDetailActivity activity;


    FinishDialogListener(RemindDetailActivity activity) {
        this.activity = activity;
    }


    /**
     * The dialog is dismissed before finish() so its window is closed before the activity goes
     * away.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
