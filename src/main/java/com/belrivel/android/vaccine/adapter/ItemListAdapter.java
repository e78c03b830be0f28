/*
 * Lists Contact objects by name, one moretips_item row each, and reuses convertView when one is
 * given. getItem returns the stored Contact at the position.
 */
package com.belrivel.android.vaccine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.model.Contact;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {	
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
	public ItemListAdapter(Context context, List item) {
		this.context = context;
		// The list is held by reference, so changes the caller makes to it appear after the
		// adapter is notified.
		this.items = item;
		this.inflater = LayoutInflater.from(this.context);	
	}
	
	@Override
    public int getCount() {
        return this.items.size();
    }
 
    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.moretips_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.project_textview);
        // Every element must be a Contact, or the cast fails. A recycled row gets its text
        // rewritten here, so it never shows a previous contact's name.
        textView.setText(((Contact)items.get(position)).getName());      
        return convertView;
    }
}
