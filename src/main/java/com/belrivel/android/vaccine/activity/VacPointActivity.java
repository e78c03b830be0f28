/*
 * Lets the user pick province, city and area from a local SQLite file through three spinners and
 * lists vaccination points that arrive through onEvent. onCreate opens the database, reads a saved
 * location from the "point_location" preferences or else from Logger's static province, city and
 * district, then fills the province spinner. loadCities and loadZones each take the code of the
 * level above, query the next table and attach a listener built with this activity. loadZones uses
 * areaName to preselect a matching zone. The database closes in onDestroy.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.adapter.DetailListAdapter;
import com.belrivel.android.vaccine.adapter.ItemListAdapter;
import com.belrivel.android.vaccine.database.ProvinceCityDatabase;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.model.Address;
import com.belrivel.android.vaccine.network.QueryAddressTask;

import java.util.ArrayList;
import java.util.List;

public class VacPointActivity extends Activity implements ResultCallback {

	Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner areaSpinner;
	ListView resultList;
	private Button searchButton;
	private SQLiteDatabase database;
	Address selectedRegion;
	QueryAddressTask pointTask;
	List points;
	ItemListAdapter pointAdapter;
	private View rootView;
	private TextView messageText;
	/**
	 * Filled in onCreate from saved or global location; loadZones reads areaName to preselect a
	 * zone.
	 */
	String provinceName;
	String cityName;
	String areaName;
	private SharedPreferences locationPrefs;
	/**
	 * Scratch value overwritten for each row in loadProvinces, so afterwards it holds the last
	 * row's code.
	 */
	private String provinceCode = "";// 省份编码
	/**
	 * Reused by all three load methods, so it holds the last name read by whichever ran most
	 * recently.
	 */
	private String regionName = "";
	/**
	 * Shared by the three load methods; each replaces it with a new query and closes it after its
	 * loop.
	 */
	private Cursor cursor = null;
	/**
	 * onEvent drops results whose code differs from this.
	 */
	int requestCode = 1;// 请求码
	private final String prefsName = "point_location";
	private long lastBackPressTime = 0;

	/**
	 * A new adapter is built for each result, so new points replace the previous list.
	 */
	private void showPoints(Object data) {
		points = (List) data;
		resultList.setVisibility(View.VISIBLE);
		pointAdapter = new ItemListAdapter(this, points);
		resultList.setAdapter(pointAdapter);
	}

	/**
	 * 请求返回结果的处理
	 * 
	 */
	@Override
	public void onEvent(int what, int requestCode, Object data) {
		// Statuses other than 0, 1 and 2 change nothing on screen.
		if (requestCode == this.requestCode) {
			switch (what) {
			case 0:
				showPoints(data);
				messageText.setVisibility(View.GONE);
				break;
			case 1:
				resultList.setVisibility(View.GONE);
				messageText.setVisibility(View.VISIBLE);
				Toast.makeText(this, "抱歉,当前网络异常,请检查您的网络或稍后再试", Toast.LENGTH_SHORT)
						.show();
				break;
			case 2:
				resultList.setVisibility(View.GONE);
				messageText.setVisibility(View.VISIBLE);
				Toast.makeText(this, "没有查询到疫苗信息", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * 填充省份数据
	 */
	public void loadProvinces() {
		List provinces = new ArrayList();
		try {
			// Only this query is inside try: on an exception the trace is printed and the
			// provinces read so far are still given to the spinner.
			cursor = database.rawQuery("select * from T_Province", null);
			while (cursor.moveToNext()) {// 表里有数据
				Address province = new Address();
				this.provinceCode = cursor.getString(cursor
						.getColumnIndex("ProSort"));
				this.regionName = cursor.getString(cursor
						.getColumnIndex("ProName"));
				// Address is used as a pair: name is the display name and code is the
				// code used to query the next level.
				province.setName(regionName);
				province.setCode(provinceCode);
				provinces.add(province);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getParent() is null unless this activity is hosted inside another activity, and both
		// this adapter and onCreate's inflater use it, so the screen needs a parent.
		DetailListAdapter provinceAdapter = new DetailListAdapter(getParent(),
				provinces);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new AreaSelectedListener(
				this));
	}

	/**
	 * 填充城市数据
	 */
	public void loadCities(String provinceSort) {
		List cities = new ArrayList();
		// ProID is matched against the province code read from ProSort; the code is bound through
		// ? rather than joined into the SQL.
		cursor = database.rawQuery("select * from T_City where ProID=?",
				new String[] { provinceSort });
		while (cursor.moveToNext()) {// 表里有数据
			Address city = new Address();
			String citySort = cursor.getString(cursor
					.getColumnIndex("CitySort"));
			this.regionName = cursor
					.getString(cursor.getColumnIndex("CityName"));
			city.setName(regionName);
			city.setCode(citySort);
			cities.add(city);
		}
		cursor.close();
		DetailListAdapter cityAdapter = new DetailListAdapter(getParent(),
				cities);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
	}

	/**
	 * 填充地区数据
	 */
	public void loadZones(String citySort) {
		List zones = new ArrayList();
		cursor = database.rawQuery("select * from T_Zone where CityID=?",
				new String[] { citySort });
		while (cursor.moveToNext()) {// 表里有数据
			Address zone = new Address();
			String zoneId = cursor.getString(cursor.getColumnIndex("ZoneID"));
			this.regionName = cursor
					.getString(cursor.getColumnIndex("ZoneName"));
			zone.setName(regionName);
			zone.setCode(zoneId);
			zones.add(zone);
		}
		cursor.close();
		DetailListAdapter areaAdapter = new DetailListAdapter(getParent(),
				zones);
		areaSpinner.setAdapter(areaAdapter);
		// The area spinner gets a ProvinceSelectedListener built with this activity.
		areaSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(
				this));
		// Names match when either contains the other: a saved "Xicheng District" matches a zone
		// named "Xicheng". The first match is selected and areaName is cleared, so later zone
		// loads keep the default selection.
		if (areaName != null) {
			for (int i = 0; i < zones.size(); i++) {
				Address zone = (Address) zones.get(i);
				if (zone.getName().contains(areaName)
						|| areaName.contains(zone.getName())) {
					areaSpinner.setSelection(i);
					areaName = null;
					break;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is inflated with the parent activity's context.
		LayoutInflater factory = LayoutInflater.from(this.getParent());
		rootView = factory.inflate(R.layout.activity_vaccinepoint, null);
		setContentView(rootView);
		provinceSpinner = (Spinner) findViewById(R.id.provincespinner);
		citySpinner = (Spinner) findViewById(R.id.cityspinner);
		areaSpinner = (Spinner) findViewById(R.id.areaspinner);
		resultList = (ListView) findViewById(R.id.vaccine_listview);
		messageText = (TextView) findViewById(R.id.activity_proint_text);
		selectedRegion = new Address();
		resultList.setOnItemClickListener(new VacPointItemClickListener(this));
		searchButton = (Button) rootView
				.findViewById(R.id.vaccinepoint_btn_search);
		searchButton.setOnClickListener(new SaveLocationClickListener(this));
		provinceSpinner.setPrompt("省");
		citySpinner.setPrompt("城市");
		areaSpinner.setPrompt("地区");
		// 实例化SQL数据对象
		ProvinceCityDatabase helper = new ProvinceCityDatabase(this);
		// 初始化数据
		helper.open();
		helper.close();
		// The helper is opened and closed first, then the file in its databaseDirectory is opened
		// directly; this connection serves every query until onDestroy.
		database = SQLiteDatabase.openOrCreateDatabase(
				ProvinceCityDatabase.databaseDirectory + "/"
						+ "province_city_district.db", null);
		locationPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);// 定位信息
		// Saved values win when the province is non-empty, and city and area are then read even if
		// empty. The global fallback needs all three Logger values non-null; otherwise the names
		// stay null and no zone is preselected.
		if (!"".equals(locationPrefs.getString("province", ""))) {// 如果定位信息不为空
			provinceName = locationPrefs.getString("province", "");
			cityName = locationPrefs.getString("city", "");
			areaName = locationPrefs.getString("area", "");
		} else if (Logger.province != null && Logger.city != null
				&& Logger.district != null) {// 否则使用全局的位置信息
			provinceName = Logger.province;
			cityName = Logger.city;
			areaName = Logger.district;
		}
		loadProvinces();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The database is closed here, so no load method may run after onDestroy.
		database.close();
		super.onDestroy();
	}

}
