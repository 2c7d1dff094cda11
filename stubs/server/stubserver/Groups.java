// Part of the replacement server (see Server.java): group chats, their owners and members.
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
