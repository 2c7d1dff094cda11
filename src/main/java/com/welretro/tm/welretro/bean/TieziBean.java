/*
 * A post record read through getters; only is_agree and is_oppose can be changed, so the viewer's
 * like and dislike marks can be updated on the object in place while every other value stays as
 * received. Being Serializable, the whole object can be put into an Intent extra or a Bundle.
 */
package com.welretro.tm.welretro.bean;

import java.io.Serializable;

/**
 * One post. seat is its zone (1 to 3), status 0 shown, 1 withdrawn by its author, 2 removed;
 * the counts are integer strings; is_agree and is_oppose are 1 when the viewer has set them.
 */
public class TieziBean implements Serializable {
    private int id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String remark;
    private String title;
    private String content;
    private String picture;
    private String position;
    private int seat;
    private int status;
    /**
     * The counts arrive as text, so arithmetic on them needs Integer.parseInt, which throws
     * NumberFormatException for null or non-numeric text.
     */
    private String agreecount;
    private String opposecount;
    private String replycount;
    private String scan_count;
    private String sharecount;
    /**
     * An int field that is never set keeps Java's default 0, which reads as not set.
     */
    private int is_agree;
    private int is_oppose;
    private String create_time;
    private String valid_time;

    public int getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getPosition() {
        return position;
    }

    public int getSeat() {
        return seat;
    }

    public int getStatus() {
        return status;
    }

    public String getAgreecount() {
        return agreecount;
    }

    public String getOpposecount() {
        return opposecount;
    }

    public String getReplycount() {
        return replycount;
    }

    public String getScan_count() {
        return scan_count;
    }

    public String getSharecount() {
        return sharecount;
    }

    public int getIs_agree() {
        return is_agree;
    }

    /**
     * Lets a tap's outcome be written back onto the post, for example 1 after a like is set and 0
     * after it is unset.
     */
    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public int getIs_oppose() {
        return is_oppose;
    }

    public void setIs_oppose(int is_oppose) {
        this.is_oppose = is_oppose;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getValid_time() {
        return valid_time;
    }
}
