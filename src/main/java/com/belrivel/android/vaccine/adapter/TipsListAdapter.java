/*
 * Holds a caller-supplied Reminder list, renders it into a list view, and grows it in place
 * through addItems. getCount and getItem read that same list, so after addItems a
 * notifyDataSetChanged from the caller makes the new rows appear.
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
 * Each item is a Reminder shown in the moretips_item layout by its title, as in TipsAdapter.
 */
public class TipsListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;

	public TipsListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);			
	}
	
	
	
    /**
     * Elements are appended to the end in iterator order. An empty list adds nothing, and a null
     * list throws NullPointerException at iterator().
     */
    public void addItems(List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			Reminder remind = (Reminder) it.next();
			this.items.add(remind);
		}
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
        // Only new rows are inflated; a reused row just has its title overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.moretips_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.project_textview);
        textView.setText(((Reminder)items.get(position)).getTitle());    
        return convertView;
    }
 
}
