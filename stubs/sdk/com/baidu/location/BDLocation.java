package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix: the administrative region that was located.
 */
public class BDLocation {

	private final String province;
	private final String city;
	private final String district;

	public BDLocation(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
