/*
 * Adapts a list of strings for a list view, one city_lists_items row per element. The list must
 * hold CharSequence values, because getView casts each element before showing it in the itemTitle
 * view.
 */
package com.belrivel.android.vaccine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private TextView titleView;

	public CityListAdapter(Context context, List list) {
		this.items = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		if (convertView == null) {
			// A recycled row skips inflation and keeps its view; only the title text is rewritten
			// below.
			convertView = inflater.inflate(R.layout.city_lists_items, null);
		}
		titleView = (TextView) convertView.findViewById(R.id.itemTitle);
		titleView.setText((CharSequence) items.get(position));
		return convertView;
	}

}
