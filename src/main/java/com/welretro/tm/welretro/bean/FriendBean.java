package com.welretro.tm.welretro.bean;

/**
 * A page of users found by a friend search; ListBean is one friend or user.
 */
public class FriendBean {

    public static class ListBean {
    }
}
