package com.belrivel.android.vaccine.adapter;

import android.view.View;

import com.belrivel.android.vaccine.model.VaccineRecord;

class HistoryDeleteClickListener implements View.OnClickListener {
	private final int position;
	final HistoryAdapter adapter;

	HistoryDeleteClickListener(HistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
			// The row leaves the list only if the delete, keyed by getSupervisionCode(), removes
			// at least one record.
			if (0 < adapter.database.deleteBySupervisionCode(((VaccineRecord) adapter.records.get(position)).getSupervisionCode())) {
				adapter.records.remove(position);
				adapter.notifyDataSetChanged();
			}
		}
	
}
