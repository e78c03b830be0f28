/*
 * Dialog button handler for RemindDetailActivity that only dismisses the dialog; onClick never
 * reads the stored activity reference.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;

    CloseDialogListener(RemindDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
