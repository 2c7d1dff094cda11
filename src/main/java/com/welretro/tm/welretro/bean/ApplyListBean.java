package com.welretro.tm.welretro.bean;

/**
 * One pending friend request to the user (v1/friend/applyList): who asks and why.
 */
public class ApplyListBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String apply_reason;

    public String getUser_id() {
        return user_id;
    }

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
