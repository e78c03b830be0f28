/*
 * Binds VaccineRecord rows into the history_item layout and lets each row delete its own record.
 * The constructor opens a VaccineRepository, which HistoryDeleteClickListener uses through the
 * database field. The records list is shared by reference with that listener, which removes
 * entries and calls notifyDataSetChanged. addRecords appends to the same list.
 */
package com.belrivel.android.vaccine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.model.VaccineRecord;
import com.belrivel.android.vaccine.repository.VaccineRepository;

import java.util.Iterator;
import java.util.List;

/**
 * Rows show a VaccineRecord's name, time and dose; the delete button is hidden or shown for the
 * whole list.
 */
public class HistoryAdapter extends BaseAdapter {
	List records;
	private LayoutInflater inflater;
	private Context context;
	VaccineRepository database;
	/**
	 * Set once in the constructor. When it is true the button is INVISIBLE rather than GONE, so it
	 * still keeps its space in the row.
	 */
	private boolean hideDelete;
	private ListView listView;

	public HistoryAdapter(Context context, List records, boolean hide, ListView listview) {
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(this.context);
		this.hideDelete = hide;
		this.database = new VaccineRepository(this.context);
		this.listView = listview;
	}
	
	
	/**
	 * Appends to the list object passed to the constructor, so the caller's list grows too. Each
	 * element is cast to VaccineRecord. No notifyDataSetChanged is sent here, so the caller must
	 * send it for the new rows to appear.
	 */
	public void addRecords(List records) {
		for (Iterator it = records.iterator(); it.hasNext();) {
			VaccineRecord vaccineRecord = (VaccineRecord) it.next();
			this.records.add(vaccineRecord);
		}
	}

	@Override
	public int getCount() {
		return this.records.size();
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

	 HistoryViewHolder viewHolder;
				
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_item, null);
			viewHolder = new HistoryViewHolder(this);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.text_name);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.text_time);
			viewHolder.countView = (TextView)convertView.findViewById(R.id.text_count);
			viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.history_item_delete);			
			if (hideDelete != false) {
				viewHolder.deleteButton.setVisibility(View.INVISIBLE);	
			}else {
				viewHolder.deleteButton.setVisibility(View.VISIBLE);	
			}
			// The holder is stored as the row's tag so a recycled convertView can skip the four
			// findViewById lookups.
			convertView.setTag(viewHolder);	
			System.out.println("holder");			
		}else {
			viewHolder = (HistoryViewHolder) convertView.getTag();
			System.out.println("holder else");
		}
		// 每次绑定当前行的位置，复用的视图也删除正确的记录
		viewHolder.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, position));
		
		viewHolder.nameView.setText(((VaccineRecord)records.get(position)).getVaccineName());
		// The count label shows the dose.
		viewHolder.timeView.setText(((VaccineRecord)records.get(position)).getTime());
		viewHolder.countView.setText("查询次数:"+((VaccineRecord)records.get(position)).getDose());

		return convertView;
	}
}
