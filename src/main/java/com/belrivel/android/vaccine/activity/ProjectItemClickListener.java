package com.belrivel.android.vaccine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.model.Reminder;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectActivity activity;

	ProjectItemClickListener(ProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the detail for the tapped reminder. Its title is sent as "title", and getId() is
		// sent as a string "id", so 30 becomes "30".
		Intent myIntent = new Intent(activity.getApplicationContext(), ProjectDetailActivity.class);
		myIntent.putExtra("title", ((Reminder) activity.items.get(position)).getTitle());
		myIntent.putExtra("id", ((Reminder) activity.items.get(position)).getId() + "");
		activity.startActivity(myIntent);
	}

}
