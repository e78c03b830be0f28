/*
 * Splash screen without a title bar that schedules NavigateHomeRunnable to run two seconds after
 * creation. LaunchTest shows that runnable starting the home screen and finishing the splash.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.belrivel.android.vaccine.R;

/**
 * 启动画面, 2秒后进入主页
 */
public class LoadingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading);
		// The Handler binds to the main looper, so the runnable runs on the UI thread. LaunchTest
		// checks the 2000 ms delay at one second and again at two.
		new Handler().postDelayed(new NavigateHomeRunnable(this), 2000);
	}
}
