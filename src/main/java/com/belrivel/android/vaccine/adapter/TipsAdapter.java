/*
 * Lists Reminder objects by title in moretips_item rows and reuses a recycled row when one is
 * given. addItems appends into the list given to the constructor, so the caller's list and the
 * displayed rows share one backing list.
 */
package com.belrivel.android.vaccine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.model.Reminder;

import java.util.Iterator;
import java.util.List;

/**
 * 贴士信息适配器
 */
public class TipsAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;

	public TipsAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 增加数据
	 */
	public void addItems(List items) {
		// Each element is cast to Reminder. A list holding another type throws ClassCastException
		// partway through, after the earlier elements have already been added. No
		// notifyDataSetChanged is sent here, so the caller must send it.
		for (Iterator it = items.iterator(); it.hasNext();) {
			Reminder reminder = (Reminder) it.next();
			this.items.add(reminder);
		}

	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.moretips_item, null);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.project_textview);
		textView.setText(((Reminder) items.get(position)).getTitle());
		return convertView;
	}

}
