package com.welretro.tm.welretro.bean;

/**
 * A page of a post's replies (v1/posts/detail/replyList).
 */
public class HFBean {
}
