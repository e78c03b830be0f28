/*
 * Scrolls the city list to the group for a touched index letter and shows that letter in an
 * overlay for a short time.
 */
package com.belrivel.android.vaccine.activity;

import android.view.View;

class LocationSearchListener implements com.belrivel.android.vaccine.location.LocationCallback {

	final ListCityActivity activity;

	LocationSearchListener(ListCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Only initials that start a group in indexMap are scrolled to. Others are ignored.
		if (activity.indexMap.get(letter) != null) {
			int index = (Integer) activity.indexMap.get(letter);
			activity.cityList.setSelection(index);
			// letters holds the initial at each group start, the same positions that indexMap
			// stores.
			activity.overlayText.setText(activity.letters[index]);
			activity.overlayText.setVisibility(View.VISIBLE);
			// Cancelling the pending hide first restarts the 1.5-second timer, so quick letter
			// changes keep the overlay up until 1.5 seconds after the last.
			activity.handler.removeCallbacks(activity.overlayHider);
			activity.handler.postDelayed(activity.overlayHider, 1500);
		}
	}
}
