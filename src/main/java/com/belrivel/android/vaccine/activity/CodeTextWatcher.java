/*
 * Colors the code field as it is typed: dark green for a well-formed code, red otherwise.
 */
package com.belrivel.android.vaccine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrivel.android.vaccine.R;

class CodeTextWatcher implements TextWatcher {

	final MainActivity activity;

	CodeTextWatcher(MainActivity activity) {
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
		// Reads the field itself, trimmed, rather than the callback's text, so leading or trailing
		// spaces never count toward the length.
		String code = activity.codeInput.getText().toString().trim();
		// The pattern needs at least one character and only ASCII letters or digits, so a
		// 16-character code containing a hyphen turns red.
		boolean isnumber = code.matches("^[A-Za-z0-9]+$");
		// a valid code is 16 or 20 letters and digits
		if (code.length() == 16 || code.length() == 20) {
			if (isnumber) {
				activity.codeInput.setTextColor(activity.getResources().getColor(R.color.dark_green));
			} else {
				activity.codeInput.setTextColor(activity.getResources().getColor(R.color.red));
			}
		} else {
			activity.codeInput.setTextColor(activity.getResources().getColor(R.color.red));
		}
	}

}
