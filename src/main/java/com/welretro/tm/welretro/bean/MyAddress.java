package com.welretro.tm.welretro.bean;

/**
 * One of the user's saved addresses.
 */
public class MyAddress {
}
