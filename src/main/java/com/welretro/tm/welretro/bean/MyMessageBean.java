package com.welretro.tm.welretro.bean;

/**
 * The text of a chat message's content.
 */
public class MyMessageBean {
    private String content;

    public String getContent() {
        return content;
    }
}
