package com.welretro.tm.welretro.bean;

/**
 * One group in the user's group list (v1/group/list).
 */
public class GroupBean {
}
