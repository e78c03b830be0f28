package com.belrivel.android.vaccine.model;

import java.io.Serializable;

public class Reminder implements Serializable{
	
	private int days;
	private String message;
	private String time;
	
	public int getDays() {
		return days;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public void setMessage(String msg) {
		this.message = msg;
	}
	public String getMessage() {
		return this.message;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
