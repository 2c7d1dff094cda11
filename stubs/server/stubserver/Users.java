// Part of the replacement server (see Server.java): accounts, SMS codes (printed on the console
// instead of sent), logins, the chat tokens and the system pages and image.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

class Users {
    static class User {
        String uid;
        String mobile;
        String pwd;
        String token = "";
        String ryToken = "";
        String nickname;
        String avatar = "";
        String intr = "";
        String createtime;
        /** The uids of the user's friends. */
        final Set<String> friends = new HashSet<>();
        /** The user's remarks on other users, by uid. */
        final Map<String, String> remarks = new HashMap<>();
        /** The one-key post template (title, content, picture), or null. */
        Map<String, Object> template;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        /** The last located position (city, area, adcode), or null. */
        Map<String, Object> position;
    }

    private static final long SESSION_SECONDS = 30L * 24 * 3600;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byRyToken = new HashMap<>();
    /** Issued SMS codes by purpose and mobile, e.g. "register:13800000000". */
    private final Map<String, String> codes = new HashMap<>();

    Users(Server server) throws IOException {
        server.route("v1/user/registerSendSms", r -> sendCode("register", r.get("mobile"), false));
        server.route("v1/user/rpSendSms", r -> sendCode("reset", r.get("mobile"), true));
        server.route("v1/user/register", this::register);
        server.route("v1/user/resetpwd", this::resetPwd);
        server.route("v1/user/login", this::login);
        server.route("v1/ry/getToken", r -> ryToken(user(r), false));
        server.route("v1/ry/refreshToken", r -> ryToken(user(r), true));
        server.route("im/connect", this::connect);
        server.route("v1/system/leftimg", r -> map("img", "system/left.png"));
        server.page("v1/system/usedoc", "<html><body><h1>用户协议</h1><p>使用本应用即表示同意本协议。</p></body></html>");
        server.page("v1/system/useInstr", "<html><body><h1>使用说明</h1><p>选择地区后浏览和发布本地帖子。</p></body></html>");
        writeLeftImage(server.files.resolve("system/left.png"));
    }

    /** Every user, in the order they registered. */
    synchronized List<User> all() {
        List<User> all = new ArrayList<>(byMobile.values());
        all.sort((a, b) -> Integer.parseInt(a.uid) - Integer.parseInt(b.uid));
        return all;
    }

    synchronized User byUid(String uid) {
        for (User user : byMobile.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** Ends the user's session: the token no longer logs in. */
    synchronized void logout(User user) {
        byToken.remove(user.token);
        user.token = "";
    }

    /** The logged-in user of the request's token, or null when there is none. */
    synchronized User viewer(Server.Request r) {
        return byToken.get(r.get("token"));
    }

    /** The viewer's remark on a user, "" when none. */
    static String remark(User viewer, String uid) {
        String remark = viewer == null ? null : viewer.remarks.get(uid);
        return remark == null ? "" : remark;
    }

    /** The logged-in user of the request's token. */
    User user(Server.Request r) throws Server.Fail {
        User user = byToken.get(r.get("token"));
        if (user == null) {
            throw new Server.Fail(401, "请先登录");
        }
        return user;
    }

    private synchronized Object sendCode(String purpose, String mobile, boolean mustExist) throws Server.Fail {
        if (mustExist != byMobile.containsKey(mobile)) {
            throw new Server.Fail(400, mustExist ? "该手机号未注册" : "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        System.out.println("SMS code for " + mobile + " (" + purpose + "): " + code);
        return null;
    }

    synchronized String code(String purpose, String mobile) {
        return codes.get(purpose + ":" + mobile);
    }

    /** The code last issued for this purpose and mobile; once used it is gone. */
    private void useCode(String purpose, Server.Request r) throws Server.Fail {
        String key = purpose + ":" + r.get("mobile");
        if (!r.get("code").equals(codes.get(key))) {
            throw new Server.Fail(400, "验证码错误");
        }
        codes.remove(key);
    }

    private synchronized Object register(Server.Request r) throws Server.Fail {
        useCode("register", r);
        if (byMobile.containsKey(r.get("mobile"))) {
            throw new Server.Fail(400, "该手机号已注册");
        }
        User user = new User();
        user.uid = String.valueOf(byMobile.size() + 1);
        user.mobile = r.get("mobile");
        user.nickname = "用户" + user.uid;
        user.createtime = String.valueOf(System.currentTimeMillis() / 1000);
        user.pwd = r.get("pwd");
        byMobile.put(user.mobile, user);
        return null;
    }

    private synchronized Object resetPwd(Server.Request r) throws Server.Fail {
        useCode("reset", r);
        byMobile.get(r.get("mobile")).pwd = r.get("pwd");
        return null;
    }

    private synchronized Object login(Server.Request r) throws Server.Fail {
        User user = byMobile.get(r.get("mobile"));
        if (user == null || !user.pwd.equals(r.get("pwd"))) {
            throw new Server.Fail(400, "账号或密码错误");
        }
        byToken.remove(user.token);
        user.token = UUID.randomUUID().toString();
        byToken.put(user.token, user);
        Map<String, Object> data = map("uid", user.uid);
        data.put("token", user.token);
        data.put("expire", String.valueOf(System.currentTimeMillis() / 1000 + SESSION_SECONDS));
        data.put("refreshToken", UUID.randomUUID().toString());
        return data;
    }

    /** The user's chat token, empty until a refresh has issued one; a refresh replaces it. */
    private synchronized Object ryToken(User user, boolean refresh) {
        if (refresh) {
            byRyToken.remove(user.ryToken);
            user.ryToken = "ry-" + UUID.randomUUID();
            byRyToken.put(user.ryToken, user);
        }
        return map("ry_token", user.ryToken);
    }

    private Object connect(Server.Request r) throws Server.Fail {
        return map("userId", chatUser(r).uid);
    }

    /** The user of the request's chat token. */
    synchronized User chatUser(Server.Request r) throws Server.Fail {
        User user = byRyToken.get(r.get("token"));
        if (user == null) {
            throw new Server.Fail(401, "token incorrect");
        }
        return user;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static void writeLeftImage(Path file) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFB300));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }
}
