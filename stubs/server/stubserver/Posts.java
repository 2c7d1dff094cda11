// Part of the replacement server (see Server.java): posts, published with or without pictures,
// their replies, likes and dislikes, and the users' one-key post template.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Posts {
    /** Every post, oldest first. */
    final List<Map<String, Object>> posts = new ArrayList<>();
    /** Every reply, oldest first; a reply to a floor names that floor's id in reply_pid. */
    final List<Map<String, Object>> replies = new ArrayList<>();
    /** Who likes and who dislikes each post ("p" + id) and reply ("r" + id), by uid. */
    private final Map<String, Set<String>> agrees = new HashMap<>();
    private final Map<String, Set<String>> opposes = new HashMap<>();
    private final Users users;
    private final Regions regions;

    Posts(Server server, Users users, Regions regions) {
        this.users = users;
        this.regions = regions;
        server.route("v1/posts/add", r -> publish(users.user(r), r.get("title"), r.get("content"), "", region(r), r.get("position")));
        server.route("v1/posts/upload", r -> publish(users.user(r), r.get("title"), r.get("content"),
                String.join(",", r.files("file[]")), region(r), r.get("position")));
        server.route("v1/usercenter/getQuickInfo", r -> template(users.user(r)));
        server.route("v1/usercenter/saveQuickInfo", this::saveTemplate);
        server.route("v1/usercenter/quickPub", this::quickPub);
        server.route("v1/posts/detail/reply", this::reply);
        server.route("v1/posts/detail/baseinfo", this::detail);
        server.route("v1/posts/detail/replyList", this::replyList);
        server.route("v1/posts/detail/agree", r -> vote(users.user(r), post(r.get("posts_id")), "p", agrees, "agreecount"));
        server.route("v1/posts/detail/oppose", r -> vote(users.user(r), post(r.get("posts_id")), "p", opposes, "opposecount"));
        server.route("v1/posts/detail/replyagree", r -> vote(users.user(r), reply(r.get("reply_id")), "r", agrees, "agreecount"));
        server.route("v1/posts/detail/replyoppose", r -> vote(users.user(r), reply(r.get("reply_id")), "r", opposes, "opposecount"));
        server.route("v1/share/getinfo", this::shareInfo);
        server.route("v1/posts/firstinfo", r -> feed(r, 1));
        server.route("v1/posts/firstList", r -> Server.page(feed(r, 1), r));
        server.route("v1/posts/secondList", r -> Server.page(feed(r, 2), r));
        server.route("v1/posts/thirdList", r -> Server.page(feed(r, 3), r));
        server.route("v1/posts/search", this::search);
    }

    /** The shown posts of a zone (seat) in the request's area or inside it, newest first. */
    private synchronized List<Object> feed(Server.Request r, int seat) {
        Users.User viewer = users.viewer(r);
        String area = region(r);
        List<Object> rows = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Map<String, Object> post = posts.get(i);
            if (post.get("seat").equals(seat) && post.get("status").equals(0) && regions.within((String) post.get("region"), area)) {
                rows.add(forViewer(post, "p", viewer));
            }
        }
        return rows;
    }

    /** The shown posts whose title or text holds the keywords, newest first. */
    private synchronized Object search(Server.Request r) {
        Users.User viewer = users.viewer(r);
        String keywords = r.get("keywords");
        List<Object> rows = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Map<String, Object> post = posts.get(i);
            if (post.get("status").equals(0) && (((String) post.get("title")).contains(keywords)
                    || ((String) post.get("content")).contains(keywords))) {
                rows.add(forViewer(post, "p", viewer));
            }
        }
        return Server.page(rows, r);
    }

    private Map<String, Object> reply(String id) throws Server.Fail {
        for (Map<String, Object> reply : replies) {
            if (String.valueOf(reply.get("id")).equals(id)) {
                return reply;
            }
        }
        throw new Server.Fail(404, "回复不存在");
    }

    private boolean voted(Map<String, Set<String>> votes, String key, Users.User viewer) {
        Set<String> uids = votes.get(key);
        return viewer != null && uids != null && uids.contains(viewer.uid);
    }

    /** A copy of a post or reply with the viewer's likes, dislikes and remark on its author. */
    private Map<String, Object> forViewer(Map<String, Object> item, String kind, Users.User viewer) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        String key = kind + item.get("id");
        copy.put("is_agree", voted(agrees, key, viewer) ? 1 : 0);
        copy.put("is_oppose", voted(opposes, key, viewer) ? 1 : 0);
        copy.put("remark", Users.remark(viewer, (String) item.get("user_id")));
        return copy;
    }

    /** Sets the user's vote on the item, or takes it back: {type: 1 set, 0 unset}. */
    private synchronized Object vote(Users.User user, Map<String, Object> item, String kind,
                                     Map<String, Set<String>> votes, String count) {
        Set<String> uids = votes.computeIfAbsent(kind + item.get("id"), k -> new HashSet<>());
        boolean set = uids.add(user.uid);
        if (!set) {
            uids.remove(user.uid);
        }
        item.put(count, String.valueOf(Integer.parseInt((String) item.get(count)) + (set ? 1 : -1)));
        return Users.map("type", set ? 1 : 0);
    }

    /** The shown posts a user likes, newest first. */
    synchronized List<Object> likedBy(Users.User user) {
        List<Object> rows = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Map<String, Object> post = posts.get(i);
            if (post.get("status").equals(0) && voted(agrees, "p" + post.get("id"), user)) {
                rows.add(forViewer(post, "p", user));
            }
        }
        return rows;
    }

    /** A post as its reader sees it; each reading counts as one view. */
    private synchronized Object detail(Server.Request r) throws Server.Fail {
        Map<String, Object> post = post(r.get("posts_id"));
        addOne(post, "scan_count");
        return forViewer(post, "p", users.viewer(r));
    }

    /**
     * A post's floors (replies to the post itself), newest first or (order "agree") most liked
     * first, each with its child replies, a page at a time.
     */
    private synchronized Object replyList(Server.Request r) throws Server.Fail {
        Object postId = post(r.get("posts_id")).get("id");
        Users.User viewer = users.viewer(r);
        List<Map<String, Object>> floors = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0; i--) {
            Map<String, Object> reply = replies.get(i);
            if (reply.get("posts_id").equals(postId) && "".equals(reply.get("reply_pid"))) {
                floors.add(reply);
            }
        }
        if ("agree".equals(r.get("order"))) {
            floors.sort((a, b) -> Integer.parseInt((String) b.get("agreecount")) - Integer.parseInt((String) a.get("agreecount")));
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> floor : floors) {
            Map<String, Object> row = forViewer(floor, "r", viewer);
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> reply : replies) {
                if (String.valueOf(floor.get("id")).equals(reply.get("reply_pid"))) {
                    children.add(forViewer(reply, "r", viewer));
                }
            }
            row.put("replyChild", children);
            rows.add(row);
        }
        return Server.page(rows, r);
    }

    /** What a shared post shows, and the page address it links to. */
    private Object shareInfo(Server.Request r) throws Server.Fail {
        Map<String, Object> post = post(r.get("posts_id"));
        Map<String, Object> info = Users.map("title", post.get("title"));
        info.put("content", post.get("content"));
        info.put("url", r.base + "v1/share/page?posts_id=" + post.get("id"));
        return info;
    }

    Map<String, Object> post(String id) throws Server.Fail {
        for (Map<String, Object> post : posts) {
            if (String.valueOf(post.get("id")).equals(id)) {
                return post;
            }
        }
        throw new Server.Fail(404, "帖子不存在");
    }

    private static void addOne(Map<String, Object> item, String count) {
        item.put(count, String.valueOf(Integer.parseInt((String) item.get(count)) + 1));
    }

    /**
     * Stores a reply to a post, or to a floor of it (reply_pid), or to a person on a floor
     * (reply_userid), with its pictures and voice clip; returns the stored reply.
     */
    private synchronized Object reply(Server.Request r) throws Server.Fail {
        Users.User author = users.user(r);
        Map<String, Object> post = post(r.get("posts_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", replies.size() + 1);
        reply.put("posts_id", post.get("id"));
        reply.put("user_id", author.uid);
        reply.put("nickname", author.nickname);
        reply.put("avatar", author.avatar);
        reply.put("reply_content", r.get("reply_content"));
        reply.put("reply_picture", String.join(",", r.files("reply_picture[]")));
        reply.put("reply_audio", String.join(",", r.files("reply_audio")));
        reply.put("reply_audio_time", r.get("reply_audio_time").isEmpty() ? "0" : r.get("reply_audio_time"));
        reply.put("reply_position", r.get("reply_position"));
        reply.put("reply_pid", r.get("reply_pid"));
        reply.put("reply_userid", r.get("reply_userid"));
        Users.User repliedTo = users.byUid(r.get("reply_userid"));
        reply.put("replyname", repliedTo == null ? "" : repliedTo.nickname);
        reply.put("agreecount", "0");
        reply.put("opposecount", "0");
        reply.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        replies.add(reply);
        addOne(post, "replycount");
        return reply;
    }

    /** The area a request names: a chosen region id, else a located area code. */
    static String region(Server.Request r) {
        return r.get("addr_id").isEmpty() ? r.get("adcode") : r.get("addr_id");
    }

    private synchronized Object publish(Users.User author, String title, String content, String picture,
                                        String region, String position) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", posts.size() + 1);
        post.put("user_id", author.uid);
        post.put("nickname", author.nickname);
        post.put("avatar", author.avatar);
        post.put("title", title);
        post.put("content", content);
        post.put("picture", picture);
        post.put("position", position);
        post.put("region", region);
        post.put("seat", 3);
        post.put("status", 0);
        for (String count : new String[]{"agreecount", "opposecount", "replycount", "scan_count", "sharecount"}) {
            post.put(count, "0");
        }
        post.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        posts.add(post);
        Map<String, Object> data = Users.map("posts_id", post.get("id"));
        data.put("picture", picture);
        return data;
    }

    private Map<String, Object> template(Users.User user) {
        if (user.template != null) {
            return user.template;
        }
        Map<String, Object> empty = Users.map("title", "");
        empty.put("content", "");
        empty.put("picture", "");
        return empty;
    }

    /** Kept picture names (picurl, comma-separated) followed by the newly uploaded ones. */
    private synchronized Object saveTemplate(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        List<String> pictures = new ArrayList<>();
        for (String kept : r.get("picurl").split(",")) {
            if (!kept.isEmpty()) {
                pictures.add(kept);
            }
        }
        pictures.addAll(r.files("file[]"));
        Map<String, Object> template = Users.map("title", r.get("title"));
        template.put("content", r.get("content"));
        template.put("picture", String.join(",", pictures));
        user.template = template;
        return null;
    }

    /** Publishes the template in the request's area, at the user's located position. */
    private Object quickPub(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        if (user.template == null) {
            throw new Server.Fail(400, "请先编辑一键发布的内容");
        }
        String position = user.position == null ? "" : user.position.get("city") + " " + user.position.get("area");
        return publish(user, (String) user.template.get("title"), (String) user.template.get("content"),
                (String) user.template.get("picture"), region(r), position);
    }
}
