/*
 * Dialog callback for RemindDetailActivity that ends the screen from a dialog button.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

/**
 * Listener that dismisses the dialog and finishes the activity.
 */
class DismissFinishListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;

    DismissFinishListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so it is not left showing on an activity that finish()
        // tears down.
        dialog.dismiss();
        activity.finish();
    }

}
