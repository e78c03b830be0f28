/*
 * Shows the about screen without a title bar and hands its back image's clicks to an
 * AboutusFinishListener built with this activity.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.belrivel.android.vaccine.R;

/**
 * 关于我们
 */
public class AboutusActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; requesting one afterwards
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
		findViewById(R.id.aboutus_img_back).setOnClickListener(
				new AboutusFinishListener(this));
	}
}
