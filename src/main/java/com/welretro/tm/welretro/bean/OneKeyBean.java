package com.welretro.tm.welretro.bean;

/**
 * The saved one-key post template (v1/usercenter/getQuickInfo); picture holds the server's
 * picture names, comma-separated.
 */
public class OneKeyBean {
    private String title;
    private String content;
    private String picture;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
