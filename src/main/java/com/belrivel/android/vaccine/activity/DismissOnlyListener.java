/*
 * Dialog button handler that closes the dialog and nothing more; onClick never uses the
 * RemindDetailActivity it holds.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;

    DismissOnlyListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
