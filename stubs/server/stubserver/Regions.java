// Part of the replacement server (see Server.java): the region tree read from regions.txt, the
// users' saved addresses and their located position.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Regions {
    static class Region {
        String id;
        String parent;
        int level;
        String name;
    }

    private static final String[] LEVEL_KEYS = {"", "province", "city", "area", "town"};
    private final Map<String, Region> byId = new LinkedHashMap<>();
    private final Users users;
    private int nextAddressId = 1;

    Regions(Server server, Users users) throws IOException {
        this.users = users;
        for (String line : Files.readAllLines(Paths.get("stubs/server/regions.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split(",");
            Region region = new Region();
            region.id = parts[0];
            region.parent = parts[1];
            region.level = Integer.parseInt(parts[2]);
            region.name = parts[3];
            byId.put(region.id, region);
        }
        server.route("v1/region/getlist", this::list);
        server.route("v1/user/addrlist", r -> users.user(r).addresses);
        server.route("v1/user/laddrcollect", r -> collect(users.user(r), region(r.get("adcode"))));
        server.route("v1/user/caddrcollect", r -> collect(users.user(r), region(r.get("addr_id"))));
        server.route("v1/user/checkadd", this::check);
        server.route("v1/user/addrremove", this::remove);
        server.route("v1/usercenter/quickPubPositonUp", this::position);
    }

    /** The children of a region at a level: {"list": {"city": [{id, name} ...]}}. */
    private Object list(Server.Request r) throws Server.Fail {
        int level = Integer.parseInt(r.get("level"));
        if (level < 1 || level > 4) {
            throw new Server.Fail(400, "level 1 到 4");
        }
        List<Object> items = new ArrayList<>();
        for (Region region : byId.values()) {
            if (region.level == level && region.parent.equals(r.get("id"))) {
                Map<String, Object> item = Users.map("id", Long.parseLong(region.id));
                item.put("name", region.name);
                items.add(item);
            }
        }
        return Users.map("list", Users.map(LEVEL_KEYS[level], items));
    }

    /** Whether a region is the area or lies inside it. */
    boolean within(String region, String area) {
        for (Region at = byId.get(region); at != null; at = byId.get(at.parent)) {
            if (at.id.equals(area)) {
                return true;
            }
        }
        return region.equals(area);
    }

    Region region(String id) throws Server.Fail {
        Region region = byId.get(id);
        if (region == null) {
            throw new Server.Fail(400, "没有这个地区");
        }
        return region;
    }

    /** The names of the region's levels, province first, "" below its own level. */
    Map<String, Object> names(Region region) {
        Map<String, Object> names = new LinkedHashMap<>();
        for (int level = 1; level <= 4; level++) {
            names.put(LEVEL_KEYS[level], "");
        }
        for (Region at = region; at != null; at = byId.get(at.parent)) {
            names.put(LEVEL_KEYS[at.level], at.name);
        }
        return names;
    }

    private Map<String, Object> saved(Users.User user, String regionId) {
        for (Map<String, Object> address : user.addresses) {
            if (address.get("addr_id").equals(regionId)) {
                return address;
            }
        }
        return null;
    }

    private synchronized Object collect(Users.User user, Region region) throws Server.Fail {
        if (saved(user, region.id) != null) {
            throw new Server.Fail(400, "该地区已收藏");
        }
        Map<String, Object> address = Users.map("id", String.valueOf(nextAddressId++));
        address.put("addr_id", region.id);
        address.putAll(names(region));
        user.addresses.add(address);
        return null;
    }

    private synchronized Object check(Server.Request r) throws Server.Fail {
        String regionId = r.get("addr_id").isEmpty() ? r.get("adcode") : r.get("addr_id");
        return Users.map("is_collect", saved(users.user(r), regionId) == null ? 0 : 1);
    }

    private synchronized Object remove(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        if (!user.addresses.removeIf(address -> address.get("id").equals(r.get("id")))) {
            throw new Server.Fail(400, "没有这个地址");
        }
        return null;
    }

    /** The user's located position (city, area, adcode), which one-key publishing uses. */
    private synchronized Object position(Server.Request r) throws Server.Fail {
        Users.User user = users.user(r);
        user.position = Users.map("city", r.get("city"));
        user.position.put("area", r.get("area"));
        user.position.put("adcode", r.get("adcode"));
        return null;
    }
}
