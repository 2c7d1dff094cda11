/*
 * Holds a single String intr value, null until setIntr is called.
 */
package com.welretro.tm.welretro.bean;

public class AboutBean {
    private String intr;

    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }
}
