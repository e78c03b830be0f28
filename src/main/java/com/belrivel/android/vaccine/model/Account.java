/*
 * Plain holder for a content string and a picture URL string, read and written only through its
 * getters and setters.
 */
package com.belrivel.android.vaccine.model;

public class Account {
    private String content;
    private String picUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
