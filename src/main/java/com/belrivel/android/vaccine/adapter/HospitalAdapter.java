/*
 * Shows paired entries from two parallel arrays in detail_point_item rows: names[i] goes into
 * hospitalname and texts[i] into hospitaltextname. The row count comes from names alone, so texts
 * must be at least as long as names.
 */
package com.belrivel.android.vaccine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;

public class HospitalAdapter  extends BaseAdapter{
	private String[] names,texts;
	private Context context;
	private LayoutInflater inflater;
	

	public HospitalAdapter(Context context,String[] names,String[] texts){
		this.names = names;
		this.texts=texts;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		return this.names.length;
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
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.detail_point_item, null);
		}
		TextView hospitalname = (TextView)convertView.findViewById(R.id.hospitalname);
		TextView hospitaltextname = (TextView)convertView.findViewById(R.id.hospitaltextname);
		hospitalname.setText(this.names[position]);
		// Both branches overwrite the field, so a recycled row never keeps text from its previous
		// position. A null entry fails equals and goes to the else branch.
		if ("".equals(this.texts[position])) {
			hospitaltextname.setText("");
		}else {
			hospitaltextname.setText(this.texts[position]);
		}
		return convertView;
	}

}
