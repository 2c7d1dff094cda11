package com.welretro.tm.welretro.bean;

/**
 * A page of posts (list, hasMore, listRow).
 */
public class SecondTiezi {
}
