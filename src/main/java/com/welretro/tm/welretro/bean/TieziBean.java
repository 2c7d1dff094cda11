package com.welretro.tm.welretro.bean;

/**
 * One post.
 */
public class TieziBean {
}
