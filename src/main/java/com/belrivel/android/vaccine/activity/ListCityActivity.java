/*
 * City picker that reads every T_City row into Address objects, sorted by NameSort, and lists them
 * through CityListAdapter. A letter sidebar, a search box and a floating overlay TextView support
 * it. onCreate finds the views and opens the database, then calls init. init loads the cities,
 * wires the listeners, creates the handler and overlayHider, adds the overlay and fills the list.
 * onDestroy removes the overlay window and closes the database. Both need cleanup because neither
 * is owned by the activity's layout.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.database.ProvinceCityDatabase;
import com.belrivel.android.vaccine.location.MyLetterListView;
import com.belrivel.android.vaccine.model.Address;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListCityActivity extends Activity {

	ListView cityList;
	private MyLetterListView letterList;
	private EditText searchEdit;
	HashMap indexMap;
	private BaseAdapter cityAdapter;
	SQLiteDatabase database;
	private ArrayList cities;
	TextView overlayText;
	ArrayList searchResults;
	String[] letters;
	Handler handler;
	HideAlphaRunnable overlayHider;
	com.belrivel.android.vaccine.adapter.CityListAdapter districtAdapter;
	String[] districtNames;
	StringBuilder pathBuilder;
	String selectedProvince;
	String selectedCity;

	/**
	 * init needs database, letterList and cityList set first, which is why onCreate calls it last.
	 * indexMap starts empty here, and the Handler is tied to the UI thread that runs init.
	 */
	final void init() {
		cities = loadCities();

		letterList
				.setOnTouchingLetterChangedListener(new LocationSearchListener(
						this));

		indexMap = new HashMap();

		handler = new Handler();

		overlayHider = new HideAlphaRunnable(this);
		// The overlay is added before the list is shown, so overlayHider and the listeners have a
		// view to work on.
		showOverlay();
		showCities(cities);
		cityList.setOnItemClickListener(new CityItemClickListener(this));
	}

	/**
	 * A null list keeps whatever adapter was set before.
	 */
	private void showCities(List list) {
		if (list != null) {
			cityAdapter = new CityListAdapter(this, this, list);
			cityList.setAdapter(cityAdapter);
		}
	}

	/**
	 * The district names must already be in districtNames before this is called. A tap on a name
	 * is handled by CitySelectDialogListener.
	 */
	final void showDistrictDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择区县").setItems(this.districtNames,
				new CitySelectDialogListener(this));
		AlertDialog createDialog = builder.create();

		createDialog.show();
	}

	private ArrayList loadCities() {
		ArrayList list = new ArrayList();
		// Rows come back in NameSort order. Each one is stored as an Address with CityName as
		// name, NameSort as initial and CitySort as citySort.
		Cursor cursor = database.rawQuery(
				"SELECT * FROM T_City ORDER BY NameSort", null);
		// The cursor is walked by position; an empty table gives an empty list, which still gets
		// an adapter.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			Address address = new Address();
			address.setName(cursor.getString(cursor
					.getColumnIndex("CityName")));
			address.setInitial(cursor.getString(cursor.getColumnIndex("NameSort")));
			address.setCitySort(cursor.getString(cursor
					.getColumnIndex("CitySort")));

			list.add(address);
		}
		cursor.close();
		return list;
	}

	/**
	 * The TextView goes straight into the WindowManager rather than the layout. It is neither
	 * touchable nor focusable, so touches pass through to the list below. It starts invisible
	 * until a letter is touched.
	 */
	private void showOverlay() {
		overlayText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.city_list);

		this.searchEdit = (EditText) findViewById(R.id.citylist_edt_search_city);
		this.searchEdit.addTextChangedListener(new CitySearchWatcher(this));

		cityList = (ListView) findViewById(R.id.city_list);
		letterList = (MyLetterListView) this
				.findViewById(R.id.cityLetterListView);

		// The helper is opened and closed at once and not used further. The rows are read through
		// a separate connection to province_city_district.db under databaseDirectory, which stays
		// open until onDestroy.
		ProvinceCityDatabase dbHelper = new ProvinceCityDatabase(this);
		dbHelper.open();
		dbHelper.close();
		database = SQLiteDatabase.openOrCreateDatabase(ProvinceCityDatabase.databaseDirectory + "/"
				+ "province_city_district.db", null);
		ListCityActivity.this.init();
	}

	@Override
	protected void onDestroy() {
		// The overlay must be removed here because it was added to the WindowManager and not to
		// the layout. init always ran in onCreate, so overlayText is set.
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		manager.removeView(overlayText);
		database.close();
		super.onDestroy();
	}
}
