package com.belrivel.android.vaccine.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Caches the four child views of one history_item row, so they are looked up only once per
 * inflated row.
 */
class HistoryViewHolder {
	final HistoryAdapter adapter;
	ImageButton deleteButton;
	TextView timeView;
	TextView nameView;
	TextView countView;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
