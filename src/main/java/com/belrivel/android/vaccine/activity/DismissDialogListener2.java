/*
 * Closes the dialog on any button, whatever which holds, and changes nothing on MainActivity.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final MainActivity activity;

	DismissDialogListener2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
