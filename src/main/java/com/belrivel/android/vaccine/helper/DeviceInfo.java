/*
 * Reads the device identifier from the telephony service and the app's own version name from the
 * package manager, both through the Application passed in.
 */
package com.belrivel.android.vaccine.helper;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	private Application application;

	public DeviceInfo(Application application) {
		this.application = application;
	}

	public String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) application
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public String getVersionName() {
		String version = "";
		PackageManager packageManager = application.getPackageManager();
		String packageName = application.getPackageName();
		// If the package lookup throws, the stack trace is printed and the empty string set above
		// is returned.
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(packageName,
					0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
}
