/*
 * Completes a district pick. It records province, city and district on Logger, appends the
 * district to the path built by CityItemClickListener, and returns that path under "name" with
 * result code 20 before closing.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.belrivel.android.vaccine.helper.Logger;

class CitySelectDialogListener implements DialogInterface.OnClickListener {

	final ListCityActivity activity;

	CitySelectDialogListener(ListCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Logger.province = activity.selectedProvince;
		Logger.city = activity.selectedCity;
		// Relies on CityItemClickListener having filled districtNames and pathBuilder first.
		Logger.district = activity.districtNames[which];
		activity.pathBuilder.append(activity.districtNames[which]);
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("name", activity.pathBuilder.toString());
		activity.setResult(20, intent);
		activity.finish();
	}
}
