package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A page of a group's members (v1/group/carduserList): hasMore 0 on the last page, listRow the
 * page size.
 */
public class GroupUserBean {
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
     * One member: level 1 for the owner.
     */
    public static class ListBean {
        private String user_id;
        private String nickname;
        private String remark;
        private String avatar;
        private int level;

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

        public int getLevel() {
            return level;
        }
    }
}
