package com.welretro.tm.welretro.bean;

/**
 * What a shared post shows (v1/share/getinfo): its title, text and the page it links to.
 */
public class ShareInfo {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
