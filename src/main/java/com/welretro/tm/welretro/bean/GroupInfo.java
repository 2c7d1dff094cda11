package com.welretro.tm.welretro.bean;

import java.io.Serializable;

/**
 * A group's card (v1/group/cardbase): status 1 normal, 0 banned; day the days since it was made;
 * groupOwner 1 when the viewer owns it.
 */
public class GroupInfo implements Serializable {
    private int id;
    private String group_name;
    private String group_icon;
    private String group_intro;
    private int status;
    private int user_count;
    private int day;
    private int groupOwner;

    public int getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public String getGroup_intro() {
        return group_intro;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getDay() {
        return day;
    }

    public int getGroupOwner() {
        return groupOwner;
    }
}
