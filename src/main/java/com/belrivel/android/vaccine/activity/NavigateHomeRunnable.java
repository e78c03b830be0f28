/*
 * Leaves the loading screen for the home screen, and finishing LoadingActivity removes it from the
 * back stack.
 */
package com.belrivel.android.vaccine.activity;

import android.content.Intent;

class NavigateHomeRunnable implements Runnable {

	final LoadingActivity activity;

	NavigateHomeRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent menuIntent = new Intent(activity, HomeActivity.class);
		activity.startActivity(menuIntent);
		activity.finish();
	}
}
