package com.welretro.tm.welretro.bean;

/**
 * The user's token for the Rong chat service; empty until the server has issued one.
 */
public class RongToken {
    private String ry_token;

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }
}
