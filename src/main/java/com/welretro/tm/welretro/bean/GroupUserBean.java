package com.welretro.tm.welretro.bean;

/**
 * A page of a group's members.
 */
public class GroupUserBean {
}
