// Stand-in for RongCloud's IMKit (not served by any registry): the members the app calls.
// connect asks the replacement server (stubs/server) whether it issued the token.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private final Map<String, Group> groups = new HashMap<>();

    /**
     * Nothing to set up here: the server address comes from RongIMClient.setServerInfo.
     */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Checks the token with the server on a worker thread and reports on the main thread.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject answer = post("im/connect", "token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (answer.optInt("code") == 200) {
                                callback.onSuccess(answer.optJSONObject("data").optString("userId"));
                            } else {
                                callback.onTokenIncorrect();
                            }
                        }
                    });
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Opens the private chat with a user, through the conversation address that the chat screen
     * takes: rong://<package>/conversation/private?targetId=..&title=..
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, "private", targetId, title);
    }

    /** Opens a group's chat, as startPrivateChat does with type group. */
    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, "group", targetId, title);
    }

    private static void startConversation(Context context, String type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type)
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Remembers a group's name and icon for the chat screens. */
    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
    }

    /**
     * The stand-in holds no open connection, so there is nothing to close.
     */
    public void logout() {
    }

    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(RongIMClient.getServer() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return new JSONObject(body.toString("UTF-8"));
    }
}
