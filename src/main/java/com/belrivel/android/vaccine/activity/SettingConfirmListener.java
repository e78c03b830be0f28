/*
 * Confirm handler for a SettingActivity dialog that starts a download task with the activity's
 * downloadRequestCode and versionInfo.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

import com.belrivel.android.vaccine.network.UpdateDownloadTask;

class SettingConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new UpdateDownloadTask replaces downloadTask on each confirm; this handler does not
        // dismiss the dialog.
        activity.downloadTask = new UpdateDownloadTask(activity, activity);
        activity.downloadTask.execute(activity.downloadRequestCode, activity.versionInfo);
    }
}
