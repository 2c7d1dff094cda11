package com.welretro.tm.welretro.bean;

/**
 * A page of the user's own replies.
 */
public class ReplyBean {
}
