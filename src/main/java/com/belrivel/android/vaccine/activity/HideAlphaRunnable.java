/*
 * Hides the overlay letter; LocationSearchListener posts it 1.5 seconds after the latest letter
 * touch.
 */
package com.belrivel.android.vaccine.activity;

import android.view.View;

class HideAlphaRunnable implements Runnable {

	final ListCityActivity activity;

	HideAlphaRunnable(ListCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlayText.setVisibility(View.GONE);
	}
}
