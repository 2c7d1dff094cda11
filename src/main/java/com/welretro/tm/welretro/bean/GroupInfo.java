package com.welretro.tm.welretro.bean;

import java.io.Serializable;

/**
 * A group's card (v1/group/cardbase).
 */
public class GroupInfo implements Serializable {
    private String group_name;
    private String group_icon;

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_icon() {
        return group_icon;
    }
}
