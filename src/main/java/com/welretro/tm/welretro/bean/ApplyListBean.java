package com.welretro.tm.welretro.bean;

/**
 * One pending friend request (v1/friend/applyList).
 */
public class ApplyListBean {
}
