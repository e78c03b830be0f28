/*
 * Opens the record detail screen for a tapped history row, passing that record's approval number
 * under "appronumber".
 */
package com.belrivel.android.vaccine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.model.VaccineRecord;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final HistoryActivity activity;

	HistoryItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent mIntent = new Intent(activity, HistroyDetailActivity.class);
		// position indexes activity.items directly, so the list must show those items in the same
		// order.
		mIntent.putExtra("appronumber", ((VaccineRecord) activity.items.get(position))
				.getApprovalNumber());
		activity.startActivity(mIntent);
	}
}
