package com.welretro.tm.welretro.bean;

/**
 * The state of a like or dislike after a tap: type 1 set, 0 unset.
 */
public class TypeBean {
    private int type;

    public int getType() {
        return type;
    }
}
