package com.welretro.tm.welretro.bean;

/**
 * One group of the user's (v1/group/list): level 1 when the user owns it.
 */
public class GroupBean {
    private int gid;
    private String group_name;
    private String group_icon;
    private int level;

    public int getGid() {
        return gid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public int getLevel() {
        return level;
    }
}
