package com.welretro.tm.welretro.bean;

/**
 * The province list (v1/region/getlist, level 1).
 */
public class ProvicBean {
}
