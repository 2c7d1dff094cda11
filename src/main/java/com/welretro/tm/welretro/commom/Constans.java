package com.welretro.tm.welretro.commom;

/**
 * Keys of the saved settings and of the extras passed between screens.
 */
public class Constans {
    public static final String TOKEN = "token";
    public static final String UID = "uid";
    public static final String EXPIRE = "expire";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String RY_TOKEN = "ry_token";
    public static final String CITY = "city";
    public static final String AREA = "area";
    public static final String AREA_ID = "area_id";
    /** Extra: which flow RegisterActivity runs, 1 reset password, 2 register. */
    public static final String LOGIN_TO = "login_to";
    /** Extra: whom a reply started from a post's detail page answers. */
    public static final String TZDETAIL_TO = "tzdetail_to";
}
