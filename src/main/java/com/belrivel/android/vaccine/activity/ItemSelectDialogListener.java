/*
 * Reads aloud the page text at the chosen dialog index through the speech helper, then dismisses
 * the dialog.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class ItemSelectDialogListener implements DialogInterface.OnClickListener {

	final ProjectDetailActivity activity;

	ItemSelectDialogListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.speechHelper.speak((String) activity.pages.get(which));
		dialog.dismiss();
	}
}
