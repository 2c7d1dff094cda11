// Part of the replacement server (see Server.java): the chat part that stands in for RongCloud's
// service. Messages between two users or in a group, their history and each user's conversation
// list, all keyed by the chat token that Users issued; and the names the chat screens show.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Chats {
    /** Every message, oldest first: messageId, type, from, to (a uid or a gid), content, sentTime. */
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final Users users;
    private final Groups groups;

    Chats(Server server, Users users, Groups groups) {
        this.users = users;
        this.groups = groups;
        server.route("im/send", this::send);
        server.route("im/history", this::history);
        server.route("im/conversations", this::conversations);
        server.route("v1/ry/getinfo", this::personInfo);
    }

    /** Whether a message belongs to the viewer's conversation with the target. */
    private boolean inConversation(Map<String, Object> message, String type, String viewer, String target) {
        if (!message.get("type").equals(type)) {
            return false;
        }
        if ("group".equals(type)) {
            return message.get("to").equals(target);
        }
        return message.get("from").equals(viewer) && message.get("to").equals(target)
                || message.get("from").equals(target) && message.get("to").equals(viewer);
    }

    /** A message as the viewer sees it: targetId is the other side of the conversation. */
    private static Map<String, Object> seenBy(Map<String, Object> message, String viewer) {
        Map<String, Object> seen = new LinkedHashMap<>(message);
        boolean group = "group".equals(message.get("type"));
        seen.put("targetId", group || !message.get("to").equals(viewer) ? message.get("to") : message.get("from"));
        seen.put("senderUserId", message.get("from"));
        seen.remove("from");
        seen.remove("to");
        return seen;
    }

    private void checkTarget(Users.User viewer, String type, String target) throws Server.Fail {
        if ("group".equals(type)) {
            if (!Groups.members(groups.group(target)).contains(viewer.uid)) {
                throw new Server.Fail(403, "不是群成员");
            }
        } else if (!"private".equals(type) || users.byUid(target) == null) {
            throw new Server.Fail(404, "没有这个会话");
        }
    }

    private synchronized Object send(Server.Request r) throws Server.Fail {
        Users.User sender = users.chatUser(r);
        checkTarget(sender, r.get("type"), r.get("targetId"));
        Map<String, Object> message = Users.map("messageId", messages.size() + 1);
        message.put("type", r.get("type"));
        message.put("from", sender.uid);
        message.put("to", r.get("targetId"));
        message.put("content", r.get("content"));
        message.put("sentTime", System.currentTimeMillis());
        messages.add(message);
        return seenBy(message, sender.uid);
    }

    /**
     * A conversation's messages, oldest first; with sentTime, only the message sent then with up
     * to before messages before it and after messages after it.
     */
    private synchronized Object history(Server.Request r) throws Server.Fail {
        Users.User viewer = users.chatUser(r);
        checkTarget(viewer, r.get("type"), r.get("targetId"));
        List<Map<String, Object>> conversation = new ArrayList<>();
        for (Map<String, Object> message : messages) {
            if (inConversation(message, r.get("type"), viewer.uid, r.get("targetId"))) {
                conversation.add(seenBy(message, viewer.uid));
            }
        }
        if (!r.get("sentTime").isEmpty()) {
            long sentTime = Long.parseLong(r.get("sentTime"));
            int at = 0;
            while (at < conversation.size() && (Long) conversation.get(at).get("sentTime") < sentTime) {
                at++;
            }
            int from = Math.max(0, at - Integer.parseInt(r.get("before")));
            int to = Math.min(conversation.size(), at + 1 + Integer.parseInt(r.get("after")));
            conversation = conversation.subList(from, Math.max(from, to));
        }
        return conversation;
    }

    /** The viewer's conversations of the given types (comma-separated), newest first. */
    private synchronized Object conversations(Server.Request r) throws Server.Fail {
        Users.User viewer = users.chatUser(r);
        List<String> types = Arrays.asList(r.get("types").split(","));
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> message = messages.get(i);
            boolean mine = "group".equals(message.get("type"))
                    ? groupMember(viewer, (String) message.get("to"))
                    : message.get("from").equals(viewer.uid) || message.get("to").equals(viewer.uid);
            if (mine && types.contains(message.get("type"))) {
                Map<String, Object> seen = seenBy(message, viewer.uid);
                latest.putIfAbsent(seen.get("type") + ":" + seen.get("targetId"), seen);
            }
        }
        return new ArrayList<>(latest.values());
    }

    private boolean groupMember(Users.User viewer, String gid) {
        try {
            return Groups.members(groups.group(gid)).contains(viewer.uid);
        } catch (Server.Fail gone) {
            return false;
        }
    }

    /** The viewer (user_info) and the other user (friend_info) of a private chat. */
    private synchronized Object personInfo(Server.Request r) throws Server.Fail {
        Users.User viewer = users.user(r);
        Users.User other = users.byUid(r.get("user_id"));
        if (other == null) {
            throw new Server.Fail(404, "用户不存在");
        }
        Map<String, Object> info = Users.map("user_info", person(viewer));
        info.put("friend_info", person(other));
        info.put("is_friend", viewer.friends.contains(other.uid) ? 1 : 0);
        info.put("remark", Users.remark(viewer, other.uid));
        return info;
    }

    private static Map<String, Object> person(Users.User user) {
        Map<String, Object> person = Users.map("id", user.uid);
        person.put("nickname", user.nickname);
        person.put("avatar", user.avatar);
        return person;
    }
}
