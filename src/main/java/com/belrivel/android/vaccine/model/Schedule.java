/*
 * Serializable holder for a schedule entry: a name, an int id that reads 0 until set, and alert
 * time, alert flag and timestamp kept as strings. Values are stored exactly as given, with no
 * parsing or checking of any time format.
 */
package com.belrivel.android.vaccine.model;

import java.io.Serializable;

public class Schedule implements Serializable {
    private String name;
    private int id;
    private String alertTime;
    private String isAlert;
    private String timestamp;
    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }
    public int getId() {
        return id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAlertTime() {
        return alertTime;
    }
    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
