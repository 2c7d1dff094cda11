// Part of the replacement server (see Server.java): posts, published with or without pictures,
// and the users' one-key post template.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Posts {
    /** Every post, oldest first. */
    final List<Map<String, Object>> posts = new ArrayList<>();
    private final Users users;

    Posts(Server server, Users users) {
        this.users = users;
        server.route("v1/posts/add", r -> publish(users.user(r), r.get("title"), r.get("content"), "", region(r), r.get("position")));
        server.route("v1/posts/upload", r -> publish(users.user(r), r.get("title"), r.get("content"),
                String.join(",", r.files("file[]")), region(r), r.get("position")));
        server.route("v1/usercenter/getQuickInfo", r -> template(users.user(r)));
        server.route("v1/usercenter/saveQuickInfo", this::saveTemplate);
        server.route("v1/usercenter/quickPub", this::quickPub);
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
