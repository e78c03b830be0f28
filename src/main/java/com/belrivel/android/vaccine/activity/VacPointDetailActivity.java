/*
 * Shows one vaccination point passed as a Serializable Contact under the "list" extra, as four
 * label and value rows through HospitalAdapter.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.adapter.HospitalAdapter;
import com.belrivel.android.vaccine.model.Contact;

public class VacPointDetailActivity extends Activity {
	private ListView listView;
	private HospitalAdapter adapter;

	/**
	 * 控件点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.point_projectdetail_img_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.point_detail);
		Intent intent = getIntent();
		// The extra must be present: a null item makes the next lines throw NullPointerException.
		Contact item = (Contact) intent.getSerializableExtra("list");
		// Labels and values are parallel arrays: row i pairs name[i] with content[i], so both must
		// keep the same order and length.
		String[] name = { "接种单位:", "地       址:", "联系方式:", "所辖社区:" };
		String[] content = { item.getName(), item.getAddress(), item.getPhone(),
				item.getCommunity() };
		listView = (ListView) findViewById(R.id.detail_listview);
		adapter = new HospitalAdapter(this, name, content);
		listView.setAdapter(adapter);
	}
}
