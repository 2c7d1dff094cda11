package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A page of a post's floors (v1/posts/detail/replyList): hasMore 0 on the last page, listRow the
 * page size.
 */
public class HFBean {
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
     * One floor: its author, text (URL-encoded), pictures (comma-separated), voice clip and its
     * seconds, position, the viewer's like and dislike, and its child replies.
     */
    public static class ListBean {
        private int id;
        private String user_id;
        private String nickname;
        private String avatar;
        private String remark;
        private String create_time;
        private String reply_content;
        private String reply_picture;
        private String reply_audio;
        private String reply_audio_time;
        private String reply_position;
        private int is_agree;
        private int is_oppose;
        private List<ReplyChildBean> replyChild;
        /** Whether this floor's voice clip is playing; kept on the screen only. */
        private transient boolean play;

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

        public String getCreate_time() {
            return create_time;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_picture() {
            return reply_picture;
        }

        public String getReply_audio() {
            return reply_audio;
        }

        public String getReply_audio_time() {
            return reply_audio_time;
        }

        public String getReply_position() {
            return reply_position;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
        }

        public int getIs_oppose() {
            return is_oppose;
        }

        public void setIs_oppose(int is_oppose) {
            this.is_oppose = is_oppose;
        }

        public List<ReplyChildBean> getReplyChild() {
            return replyChild;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        /**
         * A reply on a floor: its author and, when it answers someone, that person's name.
         */
        public static class ReplyChildBean {
            private String user_id;
            private String nickname;
            private String remark;
            private String replyname;
            private String reply_content;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRemark() {
                return remark;
            }

            public String getReplyname() {
                return replyname;
            }

            public String getReply_content() {
                return reply_content;
            }
        }
    }
}
