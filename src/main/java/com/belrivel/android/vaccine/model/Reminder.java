/*
 * Serializable holder for a reminder's int id, title and date string; the id reads 0 until it is
 * set.
 */
package com.belrivel.android.vaccine.model;

import java.io.Serializable;

public class Reminder implements Serializable{
	
	private int id;
	private String title;
	private String date;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return this.title;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
