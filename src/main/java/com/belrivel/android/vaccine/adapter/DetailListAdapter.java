/*
 * Shows each Address as a new DetailRowView on every getView call. convertView is ignored, so no
 * row is reused. getRows returns the same list the adapter reads.
 */
package com.belrivel.android.vaccine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrivel.android.vaccine.model.Address;

import java.util.List;

public class DetailListAdapter extends BaseAdapter {	
	 private List rows;
	 private Context context;
	 
	 public DetailListAdapter(Context context, List rows) {
		 this.rows = rows;
		 this.context = context;
	 }
	 
	 public List getRows() {
		 return rows;
	 }

	 public int getCount() {
		 return rows.size();
	 }

	 public Object getItem(int position) {
		 return rows.get(position);
	 }

	 public long getItemId(int position) {
		 return position;
	 }

	 public View getView(int position, View convertView, ViewGroup parent) {
		 // Every element must be an Address, or this cast throws ClassCastException.
		 Address address = (Address) rows.get(position);
		 return new DetailRowView(this, context, address);
	 }
}
