package com.welretro.tm.welretro.bean;

/**
 * One message of a marked exchange: its sender, its text (URL-encoded), its time, and is_sign 1
 * on the marked message.
 */
public class MessageTalk {
    private String user_id;
    private String nickname;
    private String avatar;
    private String content;
    private int is_sign;
    private String time;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public String getTime() {
        return time;
    }
}
