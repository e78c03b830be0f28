package com.belrivel.android.vaccine.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.model.Address;

import java.util.HashMap;
import java.util.List;

/**
 * Lists addresses grouped by initial, with a header where the initial differs from the previous
 * item. Items must be sorted by initial so each group appears once.
 */
class CityListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	final ListCityActivity activity;

	public CityListAdapter(ListCityActivity activity, Context context, List items) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.items = items;

		// indexMap maps each initial to the position where its run starts. letters holds that
		// initial there and null elsewhere. For example, initials A, A, B give {A:0, B:2} and
		// [A, null, B].
		activity.indexMap = new HashMap<String, Integer>();
		activity.letters = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			String currentStr = ((Address) items.get(i)).getInitial();
			// " " stands in for "no previous item", so position 0 starts a group. An initial in two
			// separate runs maps to its later run.
			String previousStr = (i - 1) >= 0 ? ((Address) items.get(i - 1)).getInitial() : " ";
			if (!previousStr.equals(currentStr)) {
				String initial = ((Address) items.get(i)).getInitial();
				activity.indexMap.put(initial, i);
				activity.letters[i]=initial;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CityViewHolder holder;
		// Rows are recycled. The holder caches both text views, so lookups run only when a row is
		// inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);
			holder = new CityViewHolder(this);
			holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((Address) items.get(position)).getName());
		String currentStr = ((Address) items.get(position)).getInitial();
		String previousStr = (position - 1) >= 0 ? ((Address) items.get(position - 1)).getInitial() : " ";
		// This is the constructor's group rule. The else branch hides headers left on recycled
		// rows.
		if (!previousStr.equals(currentStr)) {
			holder.alphaView.setVisibility(View.VISIBLE);
			holder.alphaView.setText(currentStr);
		} else {
			holder.alphaView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
