// Stand-in for RongCloud's IMLib client (not served by any registry): the members the app calls,
// and the calls the stand-in screens make. It talks to the messaging part of the replacement
// server (stubs/server), keyed by the chat token that server issued.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String server;
    /** The token of the connected user, "" before a connection. */
    private static String token = "";

    /**
     * Points the client at the server that issues and checks the chat tokens.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
        server = naviServer;
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** The token that later requests act with; "" for none. */
    public static void setConnection(String connectedToken) {
        token = connectedToken;
    }

    public abstract static class ConnectCallback {
        /** The server does not know the token: get a new one and connect again. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        NOT_CONNECTED(30001, "not connected");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Reads a server answer's data into what a callback wants. */
    public interface Reader<T> {
        T read(JSONObject answer) throws Exception;
    }

    /**
     * Posts a form to the server on a worker thread and reports on the main thread: the data read
     * from a successful answer, or NOT_CONNECTED for a refused one, or RC_NET_UNAVAILABLE.
     */
    public static <T> void request(final String path, final Map<String, String> form, final Reader<T> reader,
                                   final ResultCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ErrorCode error = ErrorCode.RC_NET_UNAVAILABLE;
                try {
                    JSONObject answer = post(path, form);
                    if (answer.optInt("code") == 200) {
                        final T result = reader.read(answer);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                        return;
                    }
                    error = ErrorCode.NOT_CONNECTED;
                } catch (Exception e) {
                    error = ErrorCode.RC_NET_UNAVAILABLE;
                }
                final ErrorCode failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(failure);
                    }
                });
            }
        }).start();
    }

    private static JSONObject post(String path, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder("token=").append(URLEncoder.encode(token, "UTF-8"));
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.append('&').append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        return new JSONObject(answer.toString("UTF-8"));
    }

    static final Reader<List<Message>> MESSAGES = new Reader<List<Message>>() {
        @Override
        public List<Message> read(JSONObject answer) {
            JSONArray data = answer.optJSONArray("data");
            List<Message> messages = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                messages.add(new Message(data.optJSONObject(i)));
            }
            return messages;
        }
    };

    /**
     * The messages of a conversation around the one sent at sentTime: up to before messages
     * before it, the message itself, and up to after messages after it.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long sentTime, int before,
                                   int after, ResultCallback<List<Message>> callback) {
        Map<String, String> form = conversation(type, targetId);
        form.put("sentTime", String.valueOf(sentTime));
        form.put("before", String.valueOf(before));
        form.put("after", String.valueOf(after));
        request("im/history", form, MESSAGES, callback);
    }

    /** All the messages of a conversation, oldest first. */
    public void getMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        request("im/history", conversation(type, targetId), MESSAGES, callback);
    }

    /** Sends a text message; the callback gets it as stored. */
    public void sendMessage(Conversation.ConversationType type, String targetId, String text, ResultCallback<Message> callback) {
        Map<String, String> form = conversation(type, targetId);
        form.put("content", text);
        request("im/send", form, new Reader<Message>() {
            @Override
            public Message read(JSONObject answer) {
                return new Message(answer.optJSONObject("data"));
            }
        }, callback);
    }

    private static Map<String, String> conversation(Conversation.ConversationType type, String targetId) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("type", type.getName());
        form.put("targetId", targetId);
        return form;
    }
}
