/*
 * Serializable holder for a contact's name, phone, address and community, filled by
 * QueryAddressTask from each server element.
 */
package com.belrivel.android.vaccine.model;

import java.io.Serializable;

public class Contact implements Serializable {
	
	private String name;
	private String phone;
	private String address;
	private String community;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	/**
	 * Joins the four fields with no separator; a null field appears as the text null, so a contact
	 * with only name A gives Anullnullnull.
	 */
	@Override
	public String toString() {
		return name + phone + address + community;
	}

}
