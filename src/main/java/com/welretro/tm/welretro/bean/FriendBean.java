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
    }
}
