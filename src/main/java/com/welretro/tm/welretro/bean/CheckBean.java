package com.welretro.tm.welretro.bean;

/**
 * The answer to an address check (v1/user/checkadd).
 */
public class CheckBean {
}
