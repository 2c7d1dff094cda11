package com.welretro.tm.welretro.bean;

import java.util.List;

/**
 * A mark sent as JSON: the marked user (uid) and the exchange around the marked message.
 */
public class BeJsonBJ {
    private String uid;
    private List<ListBean> list;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One message of the exchange: its text (URL-encoded), is_sign 1 on the marked one, its time
     * in seconds and its sender.
     */
    public static class ListBean {
        private String content;
        private int is_sign;
        private String time;
        private String user_id;

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
