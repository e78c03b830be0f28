/*
 * Dialog button handler that closes the dialog and then finishes RemindDetailActivity, so one tap
 * leaves the detail screen.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;

    DismissAndFinishListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
