package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A page of users found by a search: hasMore 0 on the last page, listRow the page size. ListBean
 * is one friend or user.
 */
public class FriendBean {
    private List<ListBean> list;
    private int hasMore;
    private int listRow;

    public List<ListBean> getList() {
        return list;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getListRow() {
        return listRow;
    }

    /**
     * One user: id, names (the viewer's remark first), avatar and intro.
     */
    public static class ListBean {
        private String user_id;
        private String nickname;
        private String remark;
        private String avatar;
        private String intr;
        /** 1 when the friend is already in the group being invited to. */
        private int is_exsit;
        /** Whether the friend is ticked to be invited; kept on the screen only. */
        private transient boolean check;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemark() {
            return remark;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntr() {
            return intr;
        }

        public int getIs_exsit() {
            return is_exsit;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
