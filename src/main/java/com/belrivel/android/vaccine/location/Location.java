/*
 * Application subclass created with the process. It builds the location client and registers
 * itself as the client's listener. Each reported location is copied into Logger's static province,
 * city and district and then written to locationText. Another screen must assign locationText
 * before a report arrives.
 */
package com.belrivel.android.vaccine.location;

import android.app.Application;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.belrivel.android.vaccine.helper.Logger;

/**
 * 应用入口: 持有定位客户端, 定位成功后记录省市区县并显示在首页的位置文本上
 */
public class Location extends Application implements BDLocationListener {

	public LocationClient locationClient;

	public TextView locationText;

	@Override
	public void onCreate() {
		super.onCreate();
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		Logger.province = location.getProvince();
		Logger.city = location.getCity();
		Logger.district = location.getDistrict();
		Logger.log("定位: " + Logger.province + Logger.city + Logger.district);
		// Parts are joined with single spaces; a null part prints as "null".
		locationText.setText(Logger.province + " " + Logger.city + " "
				+ Logger.district);
	}
}
