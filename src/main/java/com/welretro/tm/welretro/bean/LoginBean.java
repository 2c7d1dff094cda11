package com.welretro.tm.welretro.bean;

/**
 * The session a login gives: the user's id, the token, its expiry and the refresh token.
 */
public class LoginBean {
    private String uid;
    private String token;
    private String expire;
    private String refreshToken;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
