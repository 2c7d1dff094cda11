package com.welretro.tm.welretro.bean;

/**
 * A friend request's details (v1/friend/applyInfo).
 */
public class ApplyInfoBean {
}
