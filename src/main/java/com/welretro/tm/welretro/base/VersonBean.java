package com.welretro.tm.welretro.base;

/**
 * The app version the server offers (v1/system/checkVersion).
 */
public class VersonBean {
}
