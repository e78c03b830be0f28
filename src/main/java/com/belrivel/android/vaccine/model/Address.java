/*
 * Mutable holder for one place: province, city and district, plus name, initial, code and sort
 * strings, each read and written through a plain getter and setter. QueryAddressTask reads only
 * the province, city and district getters and sends them unchanged as request parameters, so a
 * field that was never set is sent as null.
 */
package com.belrivel.android.vaccine.model;

public class Address {
	private String province;
	private String city;
	private String district;
	private String name;
	private String initial;
	private String code;
	private String citySort;

	public String getCitySort() {
		return this.citySort;
	}

	public void setCitySort(String citySort) {
		this.citySort = citySort;
	}

	public String getProvince() {
		return this.province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return this.district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInitial() {
		return this.initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

}
