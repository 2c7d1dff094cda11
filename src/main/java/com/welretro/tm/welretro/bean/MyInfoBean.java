/*
 * Carries one user's profile data: nickname, avatar, intr, remark, createtime, a relation code,
 * and int counters for likes, friends, posts, comments, browsing history and friend_apply. Each
 * field is a plain property read and written only through its getter and setter. No accessor
 * validates or derives anything, so counts start at 0 and strings at null until set. It implements
 * Serializable, so a whole instance can be written and read back with Java serialization.
 */
package com.welretro.tm.welretro.bean;

import java.io.Serializable;

public class MyInfoBean implements Serializable {


    private int agreeCount;//收获赞的个数
    private int friendCount;//好友个数
    /**
     * These uncommented counters have no range checks; any int, negatives included, is stored as
     * given.
     */
    private int pushPostsCount;
    private int upPostsCount;
    private int isupPostsCount;
    private String nickname;//昵称
    private String avatar;//头像
    private String intr;//简介
    private int postsCount;
    private String remark;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    private int relation;//关系状态
    private int commentCount;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Declared below the accessors above, but like the other fields it is an int that defaults to
     * 0, and its accessors keep the underscore name.
     */
    private int friend_apply;
    private int postsHistoryCount;//浏览历史总数


    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFriend_apply() {
        return friend_apply;
    }

    public void setFriend_apply(int friend_apply) {
        this.friend_apply = friend_apply;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getPushPostsCount() {
        return pushPostsCount;
    }

    public void setPushPostsCount(int pushPostsCount) {
        this.pushPostsCount = pushPostsCount;
    }

    public int getUpPostsCount() {
        return upPostsCount;
    }

    public void setUpPostsCount(int upPostsCount) {
        this.upPostsCount = upPostsCount;
    }

    public int getIsupPostsCount() {
        return isupPostsCount;
    }

    public void setIsupPostsCount(int isupPostsCount) {
        this.isupPostsCount = isupPostsCount;
    }

    public int getPostsHistoryCount() {
        return postsHistoryCount;
    }

    public void setPostsHistoryCount(int postsHistoryCount) {
        this.postsHistoryCount = postsHistoryCount;
    }
}
