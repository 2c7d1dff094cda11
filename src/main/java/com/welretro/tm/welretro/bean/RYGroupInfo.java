package com.welretro.tm.welretro.bean;

/**
 * One member of a group, as the group chat names it (v1/ry/getgroupinfo).
 */
public class RYGroupInfo {
    private String user_id;
    private String nickname;
    private String avatar;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
