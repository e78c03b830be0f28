/*
 * Colors the phone field as it is typed and shows the SMS confirmation area only for an
 * 11-character number not yet confirmed.
 */
package com.belrivel.android.vaccine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belrivel.android.vaccine.R;

class PhoneTextWatcher implements TextWatcher {

	final MainActivity activity;

	PhoneTextWatcher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		String code = activity.phoneInput.getText().toString().trim();
		// For any other length the field turns red, but the confirmation area keeps its current
		// visibility.
		if (code.length() != 11) {
			activity.phoneInput.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (activity.phoneStore.isPhoneConfirmed(code)) {
			activity.phoneInput.setTextColor(activity.getResources().getColor(R.color.dark_green));
			activity.smsConfirmLayout.setVisibility(View.GONE);
		} else {
			activity.phoneInput.setTextColor(activity.getResources().getColor(R.color.red));
			activity.smsConfirmLayout.setVisibility(View.VISIBLE);
		}
	}
}
