package com.belrivel.android.vaccine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CitySearchResultClickListener implements AdapterView.OnItemClickListener {

	final CitySearchWatcher watcher;

	CitySearchResultClickListener(CitySearchWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Returns the tapped result text with code 20, the same code the district dialog uses,
		// then closes.
		Intent intent = new Intent(watcher.activity, MainActivity.class);
		intent.putExtra("name", (String) watcher.activity.searchResults.get(position));
		watcher.activity.setResult(20, intent);
		watcher.activity.finish();
	}
}
