/*
 * Serves as the root screen, with four tabs: MainActivity, HelperActivity, HistoryActivity and
 * SettingActivity. The tabs have no indicators and are chosen through the main_radioGroup_table
 * radio group. Each switch also sets the static Logger.notOnHomeTab: false for the home tab, true
 * for the other three. That lets other classes tell whether the home tab is showing.
 */
package com.belrivel.android.vaccine.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.helper.Logger;

public class HomeActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabGroup;
	private RadioButton historyButton;
	private RadioButton homeButton;
	private RadioButton pointSearchButton;
	private RadioButton settingButton;
	private TabHost tabHost = null;
	private Intent homeIntent;
	private Intent helperIntent;
	private Intent historyIntent;
	private Intent settingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);

		tabHost = this.getTabHost();

		homeIntent = new Intent(this, MainActivity.class);
		tabHost.addTab(tabHost.newTabSpec("home_main").setIndicator(null, null)
				.setContent(homeIntent));

		helperIntent = new Intent(this, HelperActivity.class);
		// The tag names do not match the hosted activities; "point_search" holds HelperActivity
		// and "my_remind" holds SettingActivity. onCheckedChanged must use these exact strings.
		tabHost.addTab(tabHost.newTabSpec("point_search")
				.setIndicator(null, null).setContent(helperIntent));

		historyIntent = new Intent(this, HistoryActivity.class);
		tabHost.addTab(tabHost.newTabSpec("record_history")
				.setIndicator(null, null).setContent(historyIntent));

		settingIntent = new Intent(this, SettingActivity.class);
		tabHost.addTab(tabHost.newTabSpec("my_remind").setIndicator(null, null)
				.setContent(settingIntent));

		tabGroup = (RadioGroup) this.findViewById(R.id.main_radioGroup_table);
		// The listener is attached before the button fields are looked up. The fields only hold
		// references and play no part in switching.
		tabGroup.setOnCheckedChangeListener(this);

		homeButton = (RadioButton) this.findViewById(R.id.main_rdo_home);
		pointSearchButton = (RadioButton) this.findViewById(R.id.main_rdo_safebox);
		historyButton = (RadioButton) this.findViewById(R.id.main_rdo_person);
		settingButton = (RadioButton) this.findViewById(R.id.main_rdo_setting);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_rdo_home:
			// The flag is updated before the tab changes, so it already matches the tab being
			// shown.
			Logger.notOnHomeTab = false;
			tabHost.setCurrentTabByTag("home_main");
			break;
		case R.id.main_rdo_safebox:
			Logger.notOnHomeTab = true;
			tabHost.setCurrentTabByTag("point_search");
			break;
		case R.id.main_rdo_person:
			Logger.notOnHomeTab = true;
			tabHost.setCurrentTabByTag("record_history");
			break;
		case R.id.main_rdo_setting:
			Logger.notOnHomeTab = true;
			tabHost.setCurrentTabByTag("my_remind");
			break;
		}

	}
}
