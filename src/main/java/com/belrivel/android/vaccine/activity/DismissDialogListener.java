/*
 * Dialog button handler that only dismisses the dialog; it keeps a RemindDetailActivity reference
 * but onClick never reads it.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;

    DismissDialogListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
