/*
 * Filters places as the search box changes. Each keystroke runs a prefix query over zone pinyin
 * and zone names and builds "province city zone" strings. It then swaps a fresh adapter and result
 * click handler into ListCityActivity's list. Clearing the box restores the full list through
 * init.
 */
package com.belrivel.android.vaccine.activity;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import com.belrivel.android.vaccine.adapter.CityListAdapter;

import java.util.ArrayList;

class CitySearchWatcher implements TextWatcher {

	final ListCityActivity activity;

	CitySearchWatcher(ListCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// An empty box skips the query entirely.
		if (text.length() == 0) {
			activity.init();
			return;
		}
		activity.searchResults = new ArrayList<String>();
		// Both placeholders get the text plus %, so typing "bei" matches any zone whose pinyin or
		// name starts with bei.
		Cursor cursor = activity.database
				.rawQuery(
						"select Pro.ProName,City.CityName,Zone.ZoneName from T_Province as Pro, T_City as City, T_Zone as Zone where (Zone.PinYin like ? Or Zone.ZoneName like ? ) and Pro.ProSort=City.ProID and City.CitySort=Zone.CityID",
						new String[] { text.toString() + "%",
								text.toString() + "%" });

		while (cursor.moveToNext()) {
			String zone = cursor.getString(cursor.getColumnIndex("ZoneName"));
			String city = cursor.getString(cursor.getColumnIndex("CityName"));
			String pro = cursor.getString(cursor.getColumnIndex("ProName"));
			// Single spaces join the three names because CitySearchResultClickListener splits on
			// them into province, city and district.
			String temp = pro + " " + city + " " + zone;
			activity.searchResults.add(temp);
		}

		activity.districtAdapter = new CityListAdapter(activity.getApplicationContext(),
				activity.searchResults);
		activity.cityList.setAdapter(activity.districtAdapter);
		activity.cityList.setOnItemClickListener(new CitySearchResultClickListener(this));
		cursor.close();
	}
}
