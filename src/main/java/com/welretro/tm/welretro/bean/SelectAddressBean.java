package com.welretro.tm.welretro.bean;

/**
 * Posted on EventBus when the user's area has changed, so that the feed reloads.
 */
public class SelectAddressBean {
}
