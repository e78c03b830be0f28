/*
 * Binds schedules to list rows, each showing a name with a delete icon. Rows are reused when
 * Android supplies a convertView. Each bind gives the icon a new listener that holds that
 * position's timestamp.
 */
package com.belrivel.android.vaccine.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.model.Schedule;

import java.util.List;

/**
 * Shows schedules by name, each with a delete icon bound to that row's timestamp.
 */
class RemindListAdapter extends BaseAdapter {

	Context context;
	List items;

	final RemindActivity activity;

	public RemindListAdapter(RemindActivity activity, Context context, List items) {
		super();
		this.activity = activity;

		this.context = context;
		this.items = items;
	}

	/**
	 * Removes only the first reminder whose timestamp equals time, and does nothing if none match. It
	 * edits activity.reminders, not items.
	 */
	public void removeByTimeStamp(String time) {
		for (int i = 0; i < activity.reminders.size(); i++) {
			if (((Schedule) activity.reminders.get(i)).getTimestamp().equals(time)) {
				activity.reminders.remove(i);
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when an earlier item is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// The inflater is looked up on every call; only the row view is reused.
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			vi = inflater.inflate(R.layout.lists_items, null);
		}

		TextView text = (TextView) vi.findViewById(R.id.itemTitle);
		text.setText(((Schedule) items.get(position)).getName());

		// The timestamp is read fresh for this position on every bind.
		final String timeStamp = ((Schedule) items.get(position)).getTimestamp();
		ImageView delete = (ImageView) vi
				.findViewById(R.id.remind_delete_alert);
		// Rebinding the listener each time matters, because a recycled row would otherwise keep
		// the delete action for the item it showed before.
		delete.setOnClickListener(new DeleteReminderClickListener(this, timeStamp));
		return vi;
	}
}
