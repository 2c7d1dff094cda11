package com.welretro.tm.welretro.bean;

/**
 * The payment order the server makes for an upgrade.
 */
public class PayBean {
}
