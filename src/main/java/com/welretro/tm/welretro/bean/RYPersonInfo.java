package com.welretro.tm.welretro.bean;

/**
 * The two sides of a private chat (v1/ry/getinfo): user_info the viewer, friend_info the other
 * user, whether they are friends, and the viewer's remark on the other.
 */
public class RYPersonInfo {
    private Person user_info;
    private Person friend_info;
    private int is_friend;
    private String remark;

    public Person getUser_info() {
        return user_info;
    }

    public Person getFriend_info() {
        return friend_info;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * One side: id, name and avatar.
     */
    public static class Person {
        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
