/*
 * Closes the dialog on any button, whatever which holds, and changes nothing on
 * ProjectDetailActivity.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final ProjectDetailActivity activity;

	CancelDialogListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
