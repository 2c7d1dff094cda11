package com.welretro.tm.welretro.bean;

/**
 * The saved one-key post template (v1/usercenter/getQuickInfo).
 */
public class OneKeyBean {
}
