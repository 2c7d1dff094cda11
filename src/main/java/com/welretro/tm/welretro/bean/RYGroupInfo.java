package com.welretro.tm.welretro.bean;

/**
 * A group's name and icon for the chat screens (v1/ry/getgroupinfo).
 */
public class RYGroupInfo {
}
