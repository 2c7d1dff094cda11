package com.welretro.tm.welretro.bean;

/**
 * Whether the current area is among the user's saved addresses (is_collect 1) or not (0).
 */
public class CheckBean {
    private int is_collect;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
