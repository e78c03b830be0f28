/*
 * Process-wide static state that screens read and write directly, plus a debug logger and a
 * click-rate guard. Values last only as long as the process; AppTesting resets them before each
 * test.
 */
package com.belrivel.android.vaccine.helper;

import android.util.Log;

/**
 * 日志及全局状态: 当前所在省市区县, 是否离开首页, 防止连续点击
 */
public class Logger {

	public static String province;
	public static String city;
	public static String district;

	/**
	 * true while a tab other than the home tab is selected; the home screen's fields then skip
	 * their checks when they lose focus.
	 */
	public static boolean notOnHomeTab;

	/**
	 * Time of the previous isFastDoubleClick call. It starts at 0, so the first click always
	 * passes.
	 */
	private static long lastClickTime;

	public static void log(Object message) {
		// All messages go under the tag "vaccine" at debug level.
		Log.d("vaccine", String.valueOf(message));
	}

	/**
	 * true when this click comes within 500 ms of the previous one.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime;
		// The time is updated even when a click is rejected, so taps closer together than 500 ms
		// keep blocking each other until a longer gap occurs.
		lastClickTime = time;
		return interval < 500;
	}
}
