// Part of the replacement server (see Server.java): the user's own page, profile, password,
// logout, own posts, likes and replies, post withdrawal and upgrade orders, feedback, the about
// text and the newest app release.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Me {
    /** The newest release this server offers, and the apk it serves for it. */
    static final String RELEASE_NAME = "1.1";
    static final int RELEASE_CODE = 2;
    /** Every upgrade order, oldest first; none is ever paid here. */
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** Every feedback text, oldest first. */
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Users users;
    private final Posts posts;

    Me(Server server, Users users, Posts posts) throws IOException {
        this.users = users;
        this.posts = posts;
        server.route("v1/user/baseinfo", this::baseInfo);
        server.route("v1/usercenter/upavatar", this::avatar);
        server.route("v1/usercenter/upinfo", this::info);
        server.route("v1/usercenter/checkPwd", this::checkPwd);
        server.route("v1/usercenter/resetPwd", this::resetPwd);
        server.route("v1/user/loginout", this::logout);
        server.route("v1/usercenter/getPushList", r -> Server.page(own(users.user(r), 1, ""), r));
        server.route("v1/usercenter/getUpList", r -> Server.page(own(users.user(r), 2, ""), r));
        server.route("v1/usercenter/getIsUpList", r -> Server.page(own(users.user(r), 3, ""), r));
        server.route("v1/usercenter/getHistoryList", r -> Server.page(own(users.user(r), 4, ""), r));
        server.route("v1/usercenter/getSearchList", r -> Server.page(own(users.user(r), Integer.parseInt(r.get("type")), r.get("keywords")), r));
        server.route("v1/usercenter/postsRecall", this::recall);
        server.route("v1/posts/order/create", this::order);
        server.route("v1/usercenter/agreePostsList", r -> Server.page(posts.likedBy(users.user(r)), r));
        server.route("v1/usercenter/replyList", this::replies);
        server.route("v1/usercenter/feedback", this::feedback);
        server.route("v1/usercenter/about", r -> Users.map("intr", "本地生活互助社区：发布和浏览身边的帖子，结识邻里好友。"));
        server.route("v1/system/checkVersion", this::release);
        Path apk = server.files.resolve("apk/welretro.apk");
        Files.createDirectories(apk.getParent());
        Files.write(apk, ("welretro " + RELEASE_NAME).getBytes("UTF-8"));
    }

    /**
     * The user's posts of a list: 1 shown, 2 shown and still upgradable (not in the first zone),
     * 3 upgraded (first or second zone), 4 all; with keywords, only those holding them.
     */
    private synchronized List<Object> own(Users.User user, int type, String keywords) {
        List<Object> rows = new ArrayList<>();
        for (int i = posts.posts.size() - 1; i >= 0; i--) {
            Map<String, Object> post = posts.posts.get(i);
            int seat = (Integer) post.get("seat");
            boolean shown = post.get("status").equals(0);
            boolean inList = type == 1 ? shown : type == 2 ? shown && seat > 1 : type == 3 ? seat < 3 : true;
            if (post.get("user_id").equals(user.uid) && inList
                    && (((String) post.get("title")).contains(keywords) || ((String) post.get("content")).contains(keywords))) {
                rows.add(post);
            }
        }
        return rows;
    }

    private synchronized Object baseInfo(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        Map<String, Object> info = Users.map("nickname", user.nickname);
        info.put("avatar", user.avatar);
        info.put("intr", user.intr);
        info.put("createtime", user.createtime);
        info.put("friendCount", user.friends.size());
        List<Object> all = own(user, 4, "");
        int agrees = 0;
        for (Object post : all) {
            agrees += Integer.parseInt((String) ((Map<?, ?>) post).get("agreecount"));
        }
        info.put("agreeCount", agrees);
        info.put("postsCount", all.size());
        info.put("pushPostsCount", own(user, 1, "").size());
        info.put("upPostsCount", own(user, 2, "").size());
        info.put("isupPostsCount", own(user, 3, "").size());
        info.put("postsHistoryCount", all.size());
        return info;
    }

    private synchronized Object avatar(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        List<String> files = r.files("avatar");
        if (files.isEmpty()) {
            throw new Server.Fail(400, "请选择头像");
        }
        user.avatar = files.get(0);
        return Users.map("avatar", user.avatar);
    }

    private synchronized Object info(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        if (r.get("nickname").trim().isEmpty()) {
            throw new Server.Fail(400, "昵称不能为空");
        }
        user.nickname = r.get("nickname").trim();
        user.intr = r.get("intr");
        return null;
    }

    private synchronized Object checkPwd(Server.Request r) throws Server.Fail {
        if (!users.user(r).pwd.equals(r.get("pwd"))) {
            throw new Server.Fail(400, "原密码错误");
        }
        return null;
    }

    private synchronized Object resetPwd(Server.Request r) throws Server.Fail {
        users.user(r).pwd = r.get("pwd");
        return null;
    }

    private Object logout(Server.Request r) throws Server.Fail {
        users.logout(users.user(r));
        return null;
    }

    /** Withdraws a shown post of the user's: it leaves every list but the history. */
    private synchronized Object recall(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        Map<String, Object> post = posts.post(r.get("posts_id"));
        if (!post.get("user_id").equals(user.uid) || !post.get("status").equals(0)) {
            throw new Server.Fail(400, "不能撤回这个帖子");
        }
        post.put("status", 1);
        return null;
    }

    /** An unpaid order to move a post up one zone: pay_type 1 WeChat, 2 Alipay. */
    private synchronized Object order(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        Map<String, Object> post = posts.post(r.get("posts_id"));
        if (!post.get("user_id").equals(user.uid) || (Integer) post.get("seat") == 1) {
            throw new Server.Fail(400, "这个帖子不能升级");
        }
        String id = String.valueOf(orders.size() + 1);
        Map<String, Object> order = Users.map("id", id);
        order.put("posts_id", post.get("id"));
        order.put("pay_type", r.get("pay_type"));
        order.put("paid", false);
        orders.add(order);
        Map<String, Object> pay = Users.map("type", "2".equals(r.get("pay_type")) ? 2 : 1);
        pay.put("appid", "stub-wechat-app");
        pay.put("partnerid", "stub-partner");
        pay.put("prepayid", "prepay-" + id);
        pay.put("noncestr", Long.toHexString(System.nanoTime()));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("sign", Integer.toHexString((id + post.get("id")).hashCode()));
        pay.put("alipay_str", "out_trade_no=" + id + "&subject=upgrade&total_amount=1.00");
        return pay;
    }

    /** The user's replies, newest first, each with the title of its post. */
    private synchronized Object replies(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        List<Object> rows = new ArrayList<>();
        for (int i = posts.replies.size() - 1; i >= 0; i--) {
            Map<String, Object> reply = posts.replies.get(i);
            if (reply.get("user_id").equals(user.uid)) {
                Map<String, Object> row = Users.map("posts_id", reply.get("posts_id"));
                row.put("title", posts.post(String.valueOf(reply.get("posts_id"))).get("title"));
                row.put("reply_content", reply.get("reply_content"));
                row.put("create_time", reply.get("create_time"));
                rows.add(row);
            }
        }
        return Server.page(rows, r);
    }

    private synchronized Object feedback(Server.Request r) throws Server.Fail {
        Map<String, Object> item = Users.map("user_id", users.user(r).uid);
        item.put("content", r.get("content"));
        feedback.add(item);
        return null;
    }

    private Object release(Server.Request r) {
        Map<String, Object> release = Users.map("version", RELEASE_NAME);
        release.put("version_code", RELEASE_CODE);
        release.put("describe", "修复了一些问题，提升了稳定性。");
        release.put("url", r.base + "apk/welretro.apk");
        return release;
    }
}
