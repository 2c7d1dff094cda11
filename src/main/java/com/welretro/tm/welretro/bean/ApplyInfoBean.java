package com.welretro.tm.welretro.bean;

/**
 * A friend request's details (v1/friend/applyInfo): who asks and why.
 */
public class ApplyInfoBean {
    private String nickname;
    private String avatar;
    private String apply_reason;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getApply_reason() {
        return apply_reason;
    }
}
