package com.welretro.tm.welretro.bean;

/**
 * The image shown at the left of the main title bar, as a path relative to the server.
 */
public class ImageBean {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
