package com.belrivel.android.vaccine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.model.Schedule;

class RemindItemClickListener implements AdapterView.OnItemClickListener {

	final RemindActivity activity;

	RemindItemClickListener(RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The schedule's timestamp is sent as "time_stamp". The list adapter also uses it as the key
		// for deletion.
		Intent mIntent = new Intent(activity, RemindDetailActivity.class);
		mIntent.putExtra("time_stamp", ((Schedule) activity.reminders.get
				(position)).getTimestamp());
		mIntent.putExtra("name", ((Schedule) activity.reminders.get
				(position)).getName());
		activity.startActivity(mIntent);
	}
}
