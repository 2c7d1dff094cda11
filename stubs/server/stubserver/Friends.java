// Part of the replacement server (see Server.java): friend requests and friendships, remarks,
// and a user's card with their posts.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Friends {
    /** Pending friend requests, oldest first: from, to, apply_reason, create_time. */
    final List<Map<String, Object>> applies = new ArrayList<>();
    private final Users users;
    private final Posts posts;

    Friends(Server server, Users users, Posts posts) {
        this.users = users;
        this.posts = posts;
        server.route("v1/friend/apply", this::apply);
        server.route("v1/friend/applyHandle", this::handle);
        server.route("v1/friend/remove", this::remove);
        server.route("v1/usercenter/setRemark", this::setRemark);
        server.route("v1/usercenter/getCardInfo", this::card);
        server.route("v1/usercenter/getCardPostsList", this::cardPosts);
        server.route("v1/friend/list", this::list);
        server.route("v1/friend/search", this::search);
        server.route("v1/friend/applyList", this::applyList);
        server.route("v1/friend/applyInfo", this::applyInfo);
    }

    /** A user as a list row, with the viewer's remark. */
    private static Map<String, Object> row(Users.User viewer, Users.User user) {
        Map<String, Object> row = Users.map("user_id", user.uid);
        row.put("nickname", user.nickname);
        row.put("remark", Users.remark(viewer, user.uid));
        row.put("avatar", user.avatar);
        row.put("intr", user.intr);
        return row;
    }

    private synchronized Object list(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        List<Object> rows = new ArrayList<>();
        for (String uid : user.friends) {
            rows.add(row(user, users.byUid(uid)));
        }
        return rows;
    }

    /** Other users whose nickname or mobile holds the keywords, a page at a time. */
    private synchronized Object search(Server.Request r) throws Server.Fail {
        Users.User viewer = users.user(r);
        String keywords = r.get("keywords");
        List<Object> rows = new ArrayList<>();
        for (Users.User user : users.all()) {
            if (user != viewer && (user.nickname.contains(keywords) || user.mobile.contains(keywords))) {
                rows.add(row(viewer, user));
            }
        }
        return Server.page(rows, r);
    }

    /** The requests waiting for the user, newest first. */
    private synchronized Object applyList(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        List<Object> rows = new ArrayList<>();
        for (int i = applies.size() - 1; i >= 0; i--) {
            Map<String, Object> apply = applies.get(i);
            if (apply.get("to").equals(user.uid)) {
                Map<String, Object> row = row(user, users.byUid((String) apply.get("from")));
                row.put("apply_reason", apply.get("apply_reason"));
                rows.add(row);
            }
        }
        return rows;
    }

    private synchronized Object applyInfo(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        Users.User applicant = other(r);
        Map<String, Object> apply = received(applicant, user);
        Map<String, Object> row = row(user, applicant);
        row.put("apply_reason", apply.get("apply_reason"));
        return row;
    }

    private Users.User other(Server.Request r) throws Server.Fail {
        Users.User other = users.byUid(r.get("user_id"));
        if (other == null) {
            throw new Server.Fail(404, "用户不存在");
        }
        return other;
    }

    /** The request that applicant sent to user, still waiting. */
    private Map<String, Object> received(Users.User applicant, Users.User user) throws Server.Fail {
        Map<String, Object> apply = pending(applicant.uid, user.uid);
        if (apply == null) {
            throw new Server.Fail(404, "没有这条好友申请");
        }
        return apply;
    }

    private Map<String, Object> pending(String from, String to) {
        for (Map<String, Object> apply : applies) {
            if (apply.get("from").equals(from) && apply.get("to").equals(to)) {
                return apply;
            }
        }
        return null;
    }

    private synchronized Object apply(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        Users.User other = other(r);
        if (other == user || user.friends.contains(other.uid)) {
            throw new Server.Fail(400, "已经是好友了");
        }
        Map<String, Object> apply = pending(user.uid, other.uid);
        if (apply == null) {
            apply = Users.map("from", user.uid);
            apply.put("to", other.uid);
            applies.add(apply);
        }
        apply.put("apply_reason", r.get("apply_reason"));
        apply.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        return null;
    }

    /** Answers the request of user_id: handle_type 1 agrees, 2 refuses. */
    private synchronized Object handle(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        Users.User applicant = other(r);
        Map<String, Object> apply = received(applicant, user);
        applies.remove(apply);
        if ("1".equals(r.get("handle_type"))) {
            user.friends.add(applicant.uid);
            applicant.friends.add(user.uid);
        }
        return null;
    }

    private synchronized Object remove(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        Users.User other = other(r);
        if (!user.friends.remove(other.uid)) {
            throw new Server.Fail(400, "不是好友");
        }
        other.friends.remove(user.uid);
        user.remarks.remove(other.uid);
        return null;
    }

    private synchronized Object setRemark(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        user.remarks.put(other(r).uid, r.get("remark"));
        return null;
    }

    /** The shown posts of a user (status 0, as in the feed), newest first. */
    private List<Map<String, Object>> postsOf(String uid) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (int i = posts.posts.size() - 1; i >= 0; i--) {
            if (posts.posts.get(i).get("user_id").equals(uid) && posts.posts.get(i).get("status").equals(0)) {
                own.add(posts.posts.get(i));
            }
        }
        return own;
    }

    /** A user's card as the viewer sees it: relation 1 friend, 0 not, 2 the viewer. */
    private synchronized Object card(Server.Request r) throws Server.Fail {
        Users.User other = other(r);
        Users.User viewer = users.viewer(r);
        Map<String, Object> card = Users.map("nickname", other.nickname);
        card.put("avatar", other.avatar);
        card.put("intr", other.intr);
        card.put("createtime", other.createtime);
        card.put("remark", Users.remark(viewer, other.uid));
        card.put("relation", viewer == other ? 2 : viewer != null && viewer.friends.contains(other.uid) ? 1 : 0);
        List<Map<String, Object>> own = postsOf(other.uid);
        int agrees = 0;
        for (Map<String, Object> post : own) {
            agrees += Integer.parseInt((String) post.get("agreecount"));
        }
        int comments = 0;
        for (Map<String, Object> reply : posts.replies) {
            comments += reply.get("user_id").equals(other.uid) ? 1 : 0;
        }
        card.put("postsCount", own.size());
        card.put("commentCount", comments);
        card.put("agreeCount", agrees);
        card.put("friendCount", other.friends.size());
        return card;
    }

    private synchronized Object cardPosts(Server.Request r) throws Server.Fail {
        return Server.page(postsOf(other(r).uid), r);
    }
}
