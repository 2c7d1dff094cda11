package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A page of the user's own replies (v1/usercenter/replyList): hasMore 0 on the last page,
 * listRow the page size.
 */
public class ReplyBean {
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
     * One reply: the post it answers (id and title), its text (URL-encoded) and time.
     */
    public static class ListBean {
        private int posts_id;
        private String title;
        private String reply_content;
        private String create_time;

        public int getPosts_id() {
            return posts_id;
        }

        public String getTitle() {
            return title;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
