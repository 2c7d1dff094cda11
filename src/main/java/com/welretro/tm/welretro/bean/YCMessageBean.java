package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A page of a user's marked chat messages: hasMore 0 on the last page, listRow the page size.
 */
public class YCMessageBean {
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
     * One mark: the marked user's avatar, name and remark, and the marked message (URL-encoded)
     * with its time.
     */
    public static class ListBean {
        private int id;
        private String avatar;
        private String nickname;
        private String remark;
        private String sign_time;
        private String sign_content;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemark() {
            return remark;
        }

        public String getSign_time() {
            return sign_time;
        }

        public String getSign_content() {
            return sign_content;
        }
    }
}
