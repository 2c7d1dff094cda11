// Stand-in for RongCloud's IMKit (not served by any registry): the members the app calls.
// connect checks the token with the replacement server (stubs/server), whose messaging part then
// carries the messages; the kit keeps the names and icons the app gives it.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheProvided;
    private static ConversationClickListener conversationClickListener;
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final List<Runnable> infoListeners = new ArrayList<>();

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Checks the token with the server on a worker thread and reports on the main thread.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.setConnection(token == null ? "" : token);
        RongIMClient.request("im/connect", new HashMap<String, String>(), new RongIMClient.Reader<String>() {
            @Override
            public String read(JSONObject answer) {
                return answer.optJSONObject("data").optString("userId");
            }
        }, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                RongIMClient.setConnection("");
                if (errorCode == RongIMClient.ErrorCode.NOT_CONNECTED) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /** Ends the connection: later calls act for no user. */
    public void logout() {
        RongIMClient.setConnection("");
    }

    /**
     * Opens the private chat with a user, through the conversation address that the chat screen
     * takes: rong://<package>/conversation/private?targetId=..&title=..
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** Opens a group's chat, as startPrivateChat does with type group. */
    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    private static void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Where the chat screens get the names and avatars of users they have not been given. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvided = isCacheUserInfo;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** Remembers a user's name and avatar; the chat screens show them at once. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        notifyInfoChanged();
    }

    /** Remembers a group's name and icon; the chat screens show them at once. */
    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
        notifyInfoChanged();
    }

    /** A user's name and avatar: remembered, else from the provider, else null. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheProvided) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        return groups.get(groupId);
    }

    /** Runs the listener whenever a name or icon is remembered. */
    public void addInfoListener(Runnable listener) {
        infoListeners.add(listener);
    }

    public void removeInfoListener(Runnable listener) {
        infoListeners.remove(listener);
    }

    private void notifyInfoChanged() {
        for (Runnable listener : new ArrayList<>(infoListeners)) {
            listener.run();
        }
    }

    /** The user's conversations of the given types, newest first. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        StringBuilder names = new StringBuilder();
        for (Conversation.ConversationType type : types) {
            names.append(names.length() == 0 ? "" : ",").append(type.getName());
        }
        Map<String, String> form = new HashMap<>();
        form.put("types", names.toString());
        RongIMClient.request("im/conversations", form, new RongIMClient.Reader<List<Conversation>>() {
            @Override
            public List<Conversation> read(JSONObject answer) {
                JSONArray data = answer.optJSONArray("data");
                List<Conversation> conversations = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    conversations.add(new Conversation(data.optJSONObject(i)));
                }
                return conversations;
            }
        }, callback);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);
    }
}
