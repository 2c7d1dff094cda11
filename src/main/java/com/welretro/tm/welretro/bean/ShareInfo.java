package com.welretro.tm.welretro.bean;

/**
 * What a shared post shows (v1/share/getinfo).
 */
public class ShareInfo {
}
