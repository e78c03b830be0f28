package com.belrivel.android.vaccine.activity;

import android.view.View;

import com.belrivel.android.vaccine.helper.Logger;

class PhoneFocusListener implements View.OnFocusChangeListener {

	final MainActivity activity;

	PhoneFocusListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		// The phone check runs when focus leaves the field, unless Logger.notOnHomeTab is
		// set.
		if (!focused) {
			if (!Logger.notOnHomeTab) {
				activity.checkPhoneInput();
			}
		}
	}

}
