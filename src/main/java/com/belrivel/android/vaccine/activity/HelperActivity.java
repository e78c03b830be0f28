/*
 * Hosts three tabs, VacPointActivity, RemindActivity and ProjectActivity, with empty tab
 * indicators. A radio group picks the tab through tag strings. The tabs and the radio listener are
 * built inside the overridden setContentView, so they exist only after that method is called. The
 * layout id passed to it is ignored.
 */
package com.belrivel.android.vaccine.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.belrivel.android.vaccine.R;

public class HelperActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup group;
	private RadioButton pointButton;
	private RadioButton remindButton;
	private RadioButton newsButton;
	
	private TabHost tabHost = null;
	private Intent pointIntent;
	private Intent remindIntent;
	private Intent newsIntent;
	
	@Override
	public void setContentView(int layoutResID) {
		// The no-title request has to come before super.setContentView to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Always uses the helper layout, whatever id is passed in
		super.setContentView(R.layout.activity_helper);
		// getTabHost works only once a layout holding the tab host is set.
		tabHost = this.getTabHost();

		pointIntent = new Intent(this, VacPointActivity.class);
		// Null indicators give the tabs no labels, so the radio group is the only switcher. The
		// tag strings must match those in onCheckedChanged.
		tabHost.addTab(tabHost.newTabSpec("point").setIndicator(null, null)
				.setContent(pointIntent));

		remindIntent = new Intent(this, RemindActivity.class);
		tabHost.addTab(tabHost.newTabSpec("remind").setIndicator(null, null)
				.setContent(remindIntent));

		newsIntent = new Intent(this, ProjectActivity.class);
		tabHost.addTab(tabHost.newTabSpec("manage").setIndicator(null, null)
				.setContent(newsIntent));
		
		group = (RadioGroup) this.findViewById(R.id.activity_mycardgroup);

		pointButton = (RadioButton) this.findViewById(R.id.activity_mycardall);
		remindButton = (RadioButton) this.findViewById(R.id.activity_mycardtype);
		newsButton = (RadioButton) this.findViewById(R.id.activity_mycardfavorite);
		
		// Switching tabs starts working only once this listener is set.
		group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unmatched id leaves the current tab as it is.
		switch (checkedId) {
		case R.id.activity_mycardall:
			tabHost.setCurrentTabByTag("point");
			break;
		case R.id.activity_mycardtype:
			tabHost.setCurrentTabByTag("remind");
			break;
		case R.id.activity_mycardfavorite:
			tabHost.setCurrentTabByTag("manage");
			break;
		}

	}


}
