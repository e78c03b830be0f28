/*
 * Static helper that returns the current device time as text.
 */
package com.belrivel.android.vaccine.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppSettings {

	/**
	 * 当前时间, 格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTime() {
		// A new formatter is built per call because SimpleDateFormat holds mutable state. It uses
		// the default locale and time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
