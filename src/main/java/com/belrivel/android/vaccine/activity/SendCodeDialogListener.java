/*
 * On a dialog button press, starts a new UpdateDownloadTask with the activity's task id and
 * upgrade info, keeping it in MainActivity.downloadTask; the dialog is not dismissed here.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

import com.belrivel.android.vaccine.network.UpdateDownloadTask;

class SendCodeDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	SendCodeDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.downloadTask = new UpdateDownloadTask(activity, activity);
		activity.downloadTask.execute(activity.downloadTaskId, activity.upgradeInfo);
	}
}
