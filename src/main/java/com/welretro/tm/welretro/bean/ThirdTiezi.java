package com.welretro.tm.welretro.bean;

/**
 * A page of the home feed's third list (v1/posts/thirdList).
 */
public class ThirdTiezi {
}
