// Part of the replacement server (see Server.java): reports on users and groups, and marked chat
// messages (each mark keeps the exchange around the marked message).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Reports {
    /** Every report, oldest first: type (user or group), target, reporter, content. */
    final List<Map<String, Object>> reports = new ArrayList<>();
    /** Every mark, oldest first. */
    private final List<Map<String, Object>> marks = new ArrayList<>();
    private final Users users;

    Reports(Server server, Users users) {
        this.users = users;
        server.route("v1/user/report", r -> report(r, "user", r.get("user_id")));
        server.route("v1/group/report", r -> report(r, "group", r.get("group_id")));
        server.route("v1/chat/sign", this::sign);
        server.route("v1/chat/signList", this::signList);
        server.route("v1/chat/signContent", this::signContent);
    }

    private synchronized Object report(Server.Request r, String type, String target) throws Server.Fail {
        Users.User reporter = users.user(r);
        if (target.isEmpty() || r.get("content").isEmpty()) {
            throw new Server.Fail(400, "请输入举报原因");
        }
        Map<String, Object> report = Users.map("type", type);
        report.put("target", target);
        report.put("reporter", reporter.uid);
        report.put("content", r.get("content"));
        reports.add(report);
        return null;
    }

    /** msg is JSON: {uid, list: [{content, is_sign, time, user_id}]}, one entry marked. */
    @SuppressWarnings("unchecked")
    private synchronized Object sign(Server.Request r) throws Server.Fail {
        Users.User marker = users.user(r);
        Map<String, Object> msg;
        try {
            msg = (Map<String, Object>) Json.parse(r.get("msg"));
        } catch (RuntimeException e) {
            throw new Server.Fail(400, "msg 不是 JSON");
        }
        Map<String, Object> mark = Users.map("id", marks.size() + 1);
        mark.put("uid", String.valueOf(msg.get("uid")));
        mark.put("marker", marker.uid);
        mark.put("list", msg.get("list"));
        for (Map<String, Object> message : (List<Map<String, Object>>) msg.get("list")) {
            if (((Number) message.get("is_sign")).intValue() == 1) {
                mark.put("sign_content", message.get("content"));
                mark.put("sign_time", message.get("time"));
            }
        }
        if (!mark.containsKey("sign_content")) {
            throw new Server.Fail(400, "没有标记的消息");
        }
        marks.add(mark);
        return null;
    }

    /** The marks on a user, newest first, a page at a time. */
    private synchronized Object signList(Server.Request r) throws Server.Fail {
        users.user(r);
        Users.User marked = users.byUid(r.get("user_id"));
        List<Object> rows = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            Map<String, Object> mark = marks.get(i);
            if (mark.get("uid").equals(r.get("user_id"))) {
                Map<String, Object> row = Users.map("id", mark.get("id"));
                row.put("avatar", marked == null ? "" : marked.avatar);
                row.put("nickname", marked == null ? "" : marked.nickname);
                row.put("remark", "");
                row.put("sign_time", mark.get("sign_time"));
                row.put("sign_content", mark.get("sign_content"));
                rows.add(row);
            }
        }
        return Server.page(rows, r);
    }

    /** The exchange of one mark, each message with its sender's name and avatar. */
    @SuppressWarnings("unchecked")
    private synchronized Object signContent(Server.Request r) throws Server.Fail {
        users.user(r);
        for (Map<String, Object> mark : marks) {
            if (String.valueOf(mark.get("id")).equals(r.get("id"))) {
                List<Object> talk = new ArrayList<>();
                for (Map<String, Object> message : (List<Map<String, Object>>) mark.get("list")) {
                    Users.User sender = users.byUid(String.valueOf(message.get("user_id")));
                    Map<String, Object> row = Users.map("user_id", message.get("user_id"));
                    row.put("nickname", sender == null ? "" : sender.nickname);
                    row.put("avatar", sender == null ? "" : sender.avatar);
                    row.put("content", message.get("content"));
                    row.put("is_sign", message.get("is_sign"));
                    row.put("time", message.get("time"));
                    talk.add(row);
                }
                return talk;
            }
        }
        throw new Server.Fail(404, "没有这条标记");
    }
}
