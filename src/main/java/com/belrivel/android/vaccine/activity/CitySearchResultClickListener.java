package com.belrivel.android.vaccine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.helper.Logger;

class CitySearchResultClickListener implements AdapterView.OnItemClickListener {

	final CitySearchWatcher watcher;

	CitySearchResultClickListener(CitySearchWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Records the picked province, city and district as the district dialog does, returns the
		// tapped result text with code 20, the same code the dialog uses, then closes.
		String[] region = ((String) watcher.activity.searchResults.get(position)).split(" ");
		Logger.province = region[0];
		Logger.city = region[1];
		Logger.district = region[2];
		Intent intent = new Intent(watcher.activity, MainActivity.class);
		intent.putExtra("name", (String) watcher.activity.searchResults.get(position));
		watcher.activity.setResult(20, intent);
		watcher.activity.finish();
	}
}
