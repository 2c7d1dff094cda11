package com.welretro.tm.welretro.bean;

/**
 * A group's card (v1/group/cardbase).
 */
public class GroupInfo {
}
