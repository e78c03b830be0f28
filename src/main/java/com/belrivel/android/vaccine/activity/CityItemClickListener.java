/*
 * Answers a tap in the city list by loading every zone of the tapped city, with its province and
 * city names. It stores the results on ListCityActivity, then opens the district dialog.
 */
package com.belrivel.android.vaccine.activity;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.model.Address;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final ListCityActivity activity;

	CityItemClickListener(ListCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The address's citySort is matched against City.CitySort, giving one row per zone of that
		// city.
		Address address = (Address) parent.getAdapter().getItem(position);
		Cursor cursor = activity.database
				.rawQuery(
						"select Pro.ProName,City.CityName,Zone.ZoneName from T_Province as Pro, T_City as City, T_Zone as Zone where City.CitySort=? and Zone.CityID=City.CitySort and Pro.ProSort=City.ProID",
						new String[] { address.getCitySort() });

		String city = "";
		String pro = "";
		int count = 0;
		// districtNames is sized to the row count, so a city with no zones gives an empty array,
		// and pro and city stay empty strings.
		activity.districtNames = new String[cursor.getCount()];
		activity.pathBuilder = new StringBuilder();
		while (cursor.moveToNext()) {
			String zone = cursor.getString(cursor.getColumnIndex("ZoneName"));
			// Every row belongs to the same city, so the names from the last row serve for all of
			// them.
			city = cursor.getString(cursor.getColumnIndex("CityName"));
			pro = cursor.getString(cursor.getColumnIndex("ProName"));
			activity.districtNames[count] = zone;
			count++;
		}
		cursor.close();
		// Province and city are appended with no separator, and CitySelectDialogListener later
		// appends the district, so names A, B and C give "ABC".
		activity.pathBuilder.append(pro);
		activity.pathBuilder.append(city);
		activity.selectedProvince = pro;
		activity.selectedCity = city;
		activity.showDistrictDialog();
	}
}
