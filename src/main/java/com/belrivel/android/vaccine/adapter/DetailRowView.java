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
		// Cells are fixed at 200 by 40 pixels with 10-pixel margins; the code cell is
		// added but set to GONE, so it takes no space.
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				200, 40);
		nameParams.setMargins(10, 10, 10, 10);
		TextView nameView = new TextView(context);
		nameView.setText(address.getName());
		this.addView(nameView, nameParams);

		LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(
				200, 40);
		codeParams.setMargins(10, 10, 10, 10);
		TextView codeView = new TextView(context);
		codeView.setText(address.getCode());
		this.addView(codeView, codeParams);
		codeView.setVisibility(View.GONE);
	}

}
