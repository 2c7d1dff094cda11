package com.welretro.tm.welretro.bean;

/**
 * The push settings of the user (v1/usercenter/getNotice).
 */
public class JGTypeBean {
}
