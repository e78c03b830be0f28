package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

/**
 * Listener to handle the click on the cancel button in the dialog.
 */
class SettingCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog. No download task is created or started.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
