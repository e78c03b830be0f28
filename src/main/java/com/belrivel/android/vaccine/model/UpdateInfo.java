/*
 * Holder for an update's version, download URL, description and file name; UpdateDownloadTask
 * reads getUrl to fetch the package it later installs.
 */
package com.belrivel.android.vaccine.model;

public class UpdateInfo {
	private String version;
	private String url;
	private String description;
	private String fileName;
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	
}
