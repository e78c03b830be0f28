/*
 * Shows four full-screen help images in a ViewPager, either on first launch or when opened from
 * settings. With the extra "setting_help" equal to "setting", the screen always shows, and leaving
 * it just closes it. Otherwise the stored "is_help" flag decides: "Y" skips straight to
 * LoadingActivity. Any other value shows the pager, and leaving by the back key or the go image
 * stores "Y" and starts LoadingActivity.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.helper.PreferenceStore;

public class HelpActivity extends Activity {

	private PreferenceStore prefs;

	private ViewPager viewPager;

	private HelpPagerAdapter pagerAdapter;

	int[] helpImages = new int[4];

	private String helpFlag;

	ImageView goImage;

	private String settingFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			settingFrom = bundle.getString("setting_help");
		}
		// prefs is created only on this branch; enterApp touches prefs under the same condition,
		// so it never reads a null prefs.
		if (!"setting".equals(settingFrom)) {
			prefs = new PreferenceStore(getApplication());
			helpFlag = prefs.getPreference("is_help");

			if ("Y".equals(helpFlag)) {
				enterApp();
				// Returning here skips the window and layout setup, since the activity is already
				// finishing.
				return;
			}
		}

		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_help);
		// helpImages is filled before the adapter is built with this activity.
		this.loadImages();
		goImage = ((ImageView) this.findViewById(R.id.help_imgView_go));
		viewPager = (ViewPager) this.findViewById(R.id.help_vp);
		pagerAdapter = new HelpPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
	}

	public void loadImages() {
		helpImages[0] = R.drawable.help1;
		helpImages[1] = R.drawable.help2;
		helpImages[2] = R.drawable.help3;
		helpImages[3] = R.drawable.help4;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means a held-down back key calls enterApp only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			enterApp();
		}
		return false;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.help_imgView_go:
			enterApp();
			break;

		default:
			break;
		}
	}

	/**
	 * Starting LoadingActivity before finish keeps the app from closing; from settings, finish
	 * alone returns to the caller.
	 */
	private void enterApp() {
		if (!"setting".equals(settingFrom)) {
			prefs.setPreference("is_help", "Y");
			Intent intent = new Intent(HelpActivity.this, LoadingActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
}
