// Part of the replacement server (see Server.java): group chats, their owners and members, cards,
// invitations, leaving and dissolving.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Groups {
    /** Every group, oldest first: gid, group_name, group_intro, group_icon, owner, members. */
    final List<Map<String, Object>> groups = new ArrayList<>();
    private final Users users;

    Groups(Server server, Users users) {
        this.users = users;
        server.route("v1/group/create", this::create);
        server.route("v1/group/list", this::list);
        server.route("v1/group/cardbase", this::card);
        server.route("v1/group/carduserList", this::members);
        server.route("v1/ry/getgroupinfo", this::chatMembers);
        server.route("v1/group/kickUser", this::kick);
        server.route("v1/group/inviteFriendList", r -> invitable(r, ""));
        server.route("v1/group/inviteFriendSearch", r -> invitable(r, r.get("keywords")));
        server.route("v1/group/invite", this::invite);
        server.route("v1/group/signOutGroup", this::leave);
        server.route("v1/group/groupDisband", this::disband);
    }

    synchronized Map<String, Object> group(String gid) throws Server.Fail {
        for (Map<String, Object> group : groups) {
            if (String.valueOf(group.get("gid")).equals(gid)) {
                return group;
            }
        }
        throw new Server.Fail(404, "群不存在");
    }

    private Map<String, Object> ownGroup(Server.Request r, Users.User owner) throws Server.Fail {
        Map<String, Object> group = group(r.get("group_id"));
        if (!owner.uid.equals(group.get("owner"))) {
            throw new Server.Fail(403, "只有群主可以这样做");
        }
        return group;
    }

    /** The group's card as the viewer sees it: groupOwner 1 for its owner. */
    private synchronized Object card(Server.Request r) throws Server.Fail {
        Users.User viewer = users.user(r);
        Map<String, Object> group = group(r.get("group_id"));
        Map<String, Object> card = Users.map("id", group.get("gid"));
        card.put("group_name", group.get("group_name"));
        card.put("group_icon", group.get("group_icon"));
        card.put("group_intro", group.get("group_intro"));
        card.put("status", 1);
        card.put("user_count", members(group).size());
        card.put("day", (System.currentTimeMillis() / 1000 - (Long) group.get("created")) / 86400 + 1);
        card.put("groupOwner", viewer.uid.equals(group.get("owner")) ? 1 : 0);
        return card;
    }

    private Map<String, Object> memberRow(Users.User viewer, Map<String, Object> group, String uid) {
        Users.User member = users.byUid(uid);
        Map<String, Object> row = Users.map("user_id", uid);
        row.put("nickname", member.nickname);
        row.put("avatar", member.avatar);
        row.put("remark", Users.remark(viewer, uid));
        row.put("level", uid.equals(group.get("owner")) ? 1 : 0);
        return row;
    }

    /** The members, the owner first, a page at a time. */
    private synchronized Object members(Server.Request r) throws Server.Fail {
        return Server.page(chatMembers(r), r);
    }

    /** The members' names and avatars for the group's chat. */
    private synchronized List<Object> chatMembers(Server.Request r) throws Server.Fail {
        Users.User viewer = users.user(r);
        Map<String, Object> group = group(r.get("group_id"));
        List<Object> rows = new ArrayList<>();
        for (String uid : members(group)) {
            rows.add(memberRow(viewer, group, uid));
        }
        return rows;
    }

    private synchronized Object kick(Server.Request r) throws Server.Fail {
        Map<String, Object> group = ownGroup(r, users.user(r));
        if (r.get("user_id").equals(group.get("owner")) || !members(group).remove(r.get("user_id"))) {
            throw new Server.Fail(400, "不能移出这个成员");
        }
        return null;
    }

    /** The user's friends, is_exsit 1 for those already in the group; with keywords, matching ones. */
    private synchronized Object invitable(Server.Request r, String keywords) throws Server.Fail {
        Users.User viewer = users.user(r);
        Map<String, Object> group = group(r.get("group_id"));
        List<Object> rows = new ArrayList<>();
        for (String uid : viewer.friends) {
            Users.User friend = users.byUid(uid);
            String remark = Users.remark(viewer, uid);
            if (friend.nickname.contains(keywords) || remark.contains(keywords)) {
                Map<String, Object> row = Users.map("user_id", uid);
                row.put("nickname", friend.nickname);
                row.put("remark", remark);
                row.put("avatar", friend.avatar);
                row.put("intr", friend.intr);
                row.put("is_exsit", members(group).contains(uid) ? 1 : 0);
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds the members' friends named in invite_id (comma-separated) to the group. */
    private synchronized Object invite(Server.Request r) throws Server.Fail {
        Users.User inviter = users.user(r);
        Map<String, Object> group = group(r.get("group_id"));
        if (!members(group).contains(inviter.uid)) {
            throw new Server.Fail(403, "不是群成员");
        }
        for (String uid : r.get("invite_id").split(",")) {
            if (inviter.friends.contains(uid) && !members(group).contains(uid)) {
                members(group).add(uid);
            }
        }
        return null;
    }

    private synchronized Object leave(Server.Request r) throws Server.Fail {
        Users.User member = users.user(r);
        Map<String, Object> group = group(r.get("group_id"));
        if (member.uid.equals(group.get("owner")) || !members(group).remove(member.uid)) {
            throw new Server.Fail(400, "不能退出这个群");
        }
        return null;
    }

    private synchronized Object disband(Server.Request r) throws Server.Fail {
        groups.remove(ownGroup(r, users.user(r)));
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> members(Map<String, Object> group) {
        return (List<String>) group.get("members");
    }

    /** A new group with its icon, owned by its creator, who is its first member. */
    private synchronized Object create(Server.Request r) throws Server.Fail {
        Users.User owner = users.user(r);
        if (r.get("group_name").trim().isEmpty()) {
            throw new Server.Fail(400, "请填写群名称");
        }
        Map<String, Object> group = Users.map("gid", groups.size() + 1);
        group.put("group_name", r.get("group_name").trim());
        group.put("group_intro", r.get("group_intro"));
        group.put("group_icon", r.files("file").isEmpty() ? "" : r.files("file").get(0));
        group.put("owner", owner.uid);
        group.put("created", System.currentTimeMillis() / 1000);
        List<String> members = new ArrayList<>();
        members.add(owner.uid);
        group.put("members", members);
        groups.add(group);
        return Users.map("gid", group.get("gid"));
    }

    /** The user's groups, level 1 for those the user owns. */
    private synchronized Object list(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            if (members(group).contains(user.uid)) {
                Map<String, Object> row = Users.map("gid", group.get("gid"));
                row.put("group_name", group.get("group_name"));
                row.put("group_icon", group.get("group_icon"));
                row.put("level", user.uid.equals(group.get("owner")) ? 1 : 0);
                rows.add(row);
            }
        }
        return rows;
    }
}
