/*
 * Drives the SMS code button countdown. Each tick keeps the button disabled and shows whole
 * seconds left, and finishing re-enables it with its normal colors and label.
 */
package com.belrivel.android.vaccine.activity;

import android.os.CountDownTimer;

import com.belrivel.android.vaccine.R;

class CodeCountDownTimer extends CountDownTimer {

	final MainActivity activity;

	public CodeCountDownTimer(MainActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.smsButton.setEnabled(true);
		activity.smsButton.setTextColor(activity.getResources().getColorStateList(
				R.drawable.text_press_color_black_green));
		activity.smsButton.setText(activity.getString(R.string.getcode));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.smsButton.setEnabled(false);
		// Integer division truncates, so 59,400 ms left shows 59.
		activity.smsButton.setText(" " + millisUntilFinished / 1000 + " 秒");
	}
}
