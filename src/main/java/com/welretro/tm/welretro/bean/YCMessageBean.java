package com.welretro.tm.welretro.bean;

/**
 * A page of flagged chat messages.
 */
public class YCMessageBean {
}
