/*
 * Shows one vaccine record, found by the "appronumber" extra, as eleven label and value rows
 * through HospitalAdapter. loadDetail runs before the adapter is built, so the adapter gets the
 * record's values, or the empty default plus a toast when no record is found. The back image
 * closes the screen. The specification image opens SpecificationActivity with the same approval
 * number.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.adapter.HospitalAdapter;
import com.belrivel.android.vaccine.model.VaccineRecord;
import com.belrivel.android.vaccine.repository.VaccineRepository;

public class HistroyDetailActivity extends Activity {
	private ListView detailList;
	/**
	 * An empty default means the adapter still gets a non-null array when the lookup finds
	 * nothing.
	 */
	private String[] details = {};
	private HospitalAdapter adapter;
	private VaccineRecord record;
	private String approNumber;
	private VaccineRepository dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.history_detail);
		Intent intent = getIntent();
		approNumber = intent.getStringExtra("appronumber");

		detailList = (ListView) findViewById(R.id.detail_listview);
		loadDetail();
		// These eleven labels line up by index with the eleven values built in loadDetail.
		// Reordering one list without the other mislabels the rows.
		String[] items = { "通  用 名  ", "药  监 码  ", "剂型名称", "制剂规格",
				"包装规格", "生产企业", "生产日期", "生产批号", "有效期至", "批准文号", "当前状态" };

		adapter = new HospitalAdapter(this, items, details);
		detailList.setAdapter(adapter);

	}

	public void loadDetail() {
		dbHelper = new VaccineRepository(this);
		record = dbHelper.getVaccineByApprovalNumber(approNumber);
		if (record != null) {
			// The order of the getters fixes which label each value appears under.
			details = new String[] { record.getVaccineName(),
					record.getSupervisionCode(), record.getDosageForm(),
					record.getStandard(), record.getPackStandard(),
					record.getCompany(), record.getDate(),
					record.getLotNumber(), record.getCutoffDate(),
					record.getApprovalNumber(), record.getVaccineState() };
		} else {
			Toast.makeText(this, "对不起,暂未查询出相关记录", Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.history_tdetail_img_back:
			this.finish();
			break;
		case R.id.history_tdetail_img_specification:
			Intent intent = new Intent(getApplicationContext(),
					SpecificationActivity.class);
			// A missing extra leaves approNumber null; it is sent on as "" instead.
			if (approNumber == null) {
				approNumber = "";
			}
			intent.putExtra("appronumber", approNumber);
			startActivity(intent);
			break;
		}
	}
}
