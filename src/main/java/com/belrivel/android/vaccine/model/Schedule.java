package com.belrivel.android.vaccine.model;

import java.io.Serializable;

public class Schedule implements Serializable {
    private String name;
    private int dose;
    private String code;
    private String date;
    private String place;
    public String getName() {
        return name;
    }

    public void setDose(int dose) {
        this.dose = dose;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public int getDose() {
        return dose;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getPlace() {
        return place;
    }
    public void setPlace(String place) {
        this.place = place;
    }
}
