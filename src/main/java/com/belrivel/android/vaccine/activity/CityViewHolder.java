/*
 * Caches a city row's header and name views so a reused row skips findViewById.
 */
package com.belrivel.android.vaccine.activity;

import android.widget.TextView;

class CityViewHolder{
	TextView alphaView;
	TextView nameView;

	final CityListAdapter adapter;
	
	CityViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
