package com.belrivel.android.vaccine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivel.android.vaccine.model.Address;

class DetailRowView extends LinearLayout {
	final DetailListAdapter adapter;

	public DetailRowView(DetailListAdapter adapter, Context context,
			Address address) {
		super(context);

		this.adapter = adapter;

		setOrientation(HORIZONTAL);
		// Cells are fixed at 200 by 40 pixels with 10-pixel margins; the detail address cell is
		// added but set to GONE, so it takes no space.
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				200, 40);
		headerParams.setMargins(10, 10, 10, 10);
		TextView street = new TextView(context);
		street.setText(address.getStreet());
		this.addView(street, headerParams);

		LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
				200, 40);
		timeParams.setMargins(10, 10, 10, 10);
		TextView time = new TextView(context);
		time.setText(address.getDetailAddress());
		this.addView(time, timeParams);
		time.setVisibility(View.GONE);
	}

}
