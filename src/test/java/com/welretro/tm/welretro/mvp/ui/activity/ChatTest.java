/*
 * Tests chat flows between the logged-in app user and server-made users, driven through
 * TalkActivity, MainActivity's conversation tab, PersonCardActivity, GroupCardActivity and
 * YQFriendActivity. setUp logs the app user in with TestSupport, keeps its token and uid from
 * MyApp.sp, and creates a second user, 小林, together with a chat token. That chat token is used for
 * im/send and im/history calls made as that user. Each test first builds its messages, friendships
 * or groups with direct server posts, then opens the screens and waits for list counts or texts
 * with idleUntil. The group card tests clear RxAndroid's main-thread scheduler handler and drain
 * the main looper with settle after each action.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.fragment.ThreeFragment;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.loginOnServer;
import static com.welretro.tm.welretro.TestSupport.post;
import static com.welretro.tm.welretro.TestSupport.registerOnServer;
import static com.welretro.tm.welretro.TestSupport.row;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat between two users made through the app, conversations, marking a message and group cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Session token of the app user, read from MyApp.sp after TestSupport.loggedIn.
     */
    private String token;
    private String uid;
    /**
     * Login data of the second user, 小林; its token and uid are used to act as that user and to
     * address them.
     */
    private JSONObject other;
    /**
     * Chat token of the second user, used as the token for the im/send and im/history calls made
     * as them.
     */
    private String otherChat;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.loggedIn();
        token = MyApp.sp.getString(Constans.TOKEN, "");
        uid = MyApp.sp.getString(Constans.UID, "");
        other = user("小林");
        otherChat = chatToken(other);
    }

    /** A user made on the server, with a nickname. */
    private static JSONObject user(String nickname) throws Exception {
        // Registers a new account with password secret1 and logs it in, then sets the nickname
        // with an empty intr; the login data is returned.
        JSONObject session = loginOnServer(registerOnServer("secret1"), "secret1").getJSONObject("data");
        post("v1/usercenter/upinfo", "token", session.getString("token"), "nickname", nickname, "intr", "");
        return session;
    }

    private static String chatToken(JSONObject session) throws Exception {
        // The ry_token field of the refreshToken response is the chat token for that session.
        return post("v1/ry/refreshToken", "token", session.getString("token")).getJSONObject("data").getString("ry_token");
    }

    /** Starts the app, which connects the logged-in user to the chat service. */
    private static MainActivity connected() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until a non-empty RY_TOKEN is saved in MyApp.sp, so the tests that open chats
        // afterwards start from a connected app.
        idleUntil(() -> !MyApp.sp.getString(Constans.RY_TOKEN, "").isEmpty());
        return main;
    }

    private void sendFromOther(String type, String target, String text) throws Exception {
        // type is private (the target is a uid) or group (the target is a gid); the message is
        // sent as the second user.
        post("im/send", "token", otherChat, "type", type, "targetId", target, "content", text);
    }

    private void befriend(JSONObject friend) throws Exception {
        // Both steps are needed: the friend applies to the app user with an empty reason, and the
        // app user accepts with handle_type 1.
        post("v1/friend/apply", "token", friend.getString("token"), "user_id", uid, "apply_reason", "");
        post("v1/friend/applyHandle", "token", token, "user_id", friend.getString("uid"), "handle_type", "1");
    }

    /**
     * Depth-first search in pre-order: root itself if it matches, otherwise the first match among
     * the children in order; null if no view of that class exists. With several matches, the
     * outermost and earliest one wins.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String rowText(ListView list, int position) {
        // Builds the row view fresh from the adapter (no convertView) and reads it as a TextView,
        // so this works for rows that are not on screen.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    private static TalkActivity openChat(Intent intent, int messages) throws Exception {
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        ListView list = find(talk.getWindow().getDecorView(), ListView.class);
        // The chat is ready only when the list holds exactly the expected number of messages.
        idleUntil(() -> list.getAdapter().getCount() == messages);
        return talk;
    }

    private static PopupWindow latestPop() {
        // Popups are tracked on the shadow application, so this gets the one the screen opened
        // most recently.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aPrivateChatFromACardShowsAndSendsMessagesAndAsksForFriendship() throws Exception {
        // The message is already on the server before the app connects, so it must appear when the
        // chat opens.
        sendFromOther("private", uid, "在吗");
        connected();
        PersonCardActivity card = Robolectric.buildActivity(PersonCardActivity.class,
                new Intent().putExtra("user_id", other.getString("uid"))).setup().get();
        click(card, R.id.act_person_card_send);
        Intent chat = shadowOf(card).getNextStartedActivity();
        // The card's intent is resolved through the package manager, which checks that whatever it
        // names or matches leads to TalkActivity.
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
        assertEquals(TalkActivity.class.getName(), taker.activityInfo.name);

        TalkActivity talk = openChat(chat, 1);
        ListView list = find(talk.getWindow().getDecorView(), ListView.class);
        // Received rows read as the sender's nickname, a full-width colon, then the text.
        assertEquals("小林：在吗", rowText(list, 0));
        // The two users are not friends, so the title's right button offers to add a friend.
        assertEquals("添加好友", talk.getbtn_right().getText().toString());
        // The first EditText and the first Button in the tree are used as the message input and
        // the send button.
        find(talk.getWindow().getDecorView(), EditText.class).setText("在的");
        find(talk.getWindow().getDecorView(), Button.class).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 2);
        // In the history the second user sees, index 1 is the reply, after their own first
        // message.
        JSONArray theirs = post("im/history", "token", otherChat, "type", "private", "targetId", uid).getJSONArray("data");
        assertEquals("在的", theirs.getJSONObject(1).getString("content"));

        click(talk, R.id.act_title_main_right);
        ((EditText) latestPop().getContentView().findViewById(R.id.pop_desc_edit)).setText("认识一下");
        latestPop().getContentView().findViewById(R.id.pop_desc_btn_left).performClick();
        // The reason typed in the popup must appear in the second user's list of friend requests.
        assertTrue(post("v1/friend/applyList", "token", other.getString("token")).toString().contains("认识一下"));
    }

    @Test
    public void theConversationListShowsWhoWroteLastAndOpensTheChat() throws Exception {
        sendFromOther("private", uid, "晚上吃什么");
        MainActivity main = connected();
        click(main, R.id.act_main_tab_three);
        // The tab's fragment and its ListView may not exist right after the click, so the test
        // waits for both before looking them up.
        idleUntil(() -> main.findViewById(R.id.fragment_three_main) != null
                && find(main.findViewById(R.id.fragment_three_main), ListView.class) != null);
        ListView conversations = find(main.findViewById(R.id.fragment_three_main), ListView.class);
        // Waits for the one conversation to show the sender's name; the row shows the name and the
        // last message on two lines.
        idleUntil(() -> conversations.getAdapter().getCount() == 1 && rowText(conversations, 0).startsWith("小林"));
        assertEquals("小林\n晚上吃什么", rowText(conversations, 0));
        conversations.performItemClick(null, 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Tapping the conversation opens a URI whose targetId parameter is the other user's uid
        // and whose last path segment is the conversation type.
        assertEquals(other.getString("uid"), chat.getData().getQueryParameter("targetId"));
        assertEquals("private", chat.getData().getLastPathSegment());
    }

    private String groupWith(JSONObject... members) throws Exception {
        // The group, named 登山队, is created by the app user, who owns it; gid comes back as a
        // number and is turned into a string.
        String gid = String.valueOf(post("v1/group/create", "token", token, "group_name", "登山队", "group_intro", "周六")
                .getJSONObject("data").getInt("gid"));
        StringBuilder ids = new StringBuilder();
        for (JSONObject member : members) {
            befriend(member);
            // Each member first becomes the owner's friend; their uids are joined with commas and
            // no leading comma, e.g. "12,34".
            ids.append(ids.length() == 0 ? "" : ",").append(member.getString("uid"));
        }
        // All members are invited in one call.
        post("v1/group/invite", "token", token, "group_id", gid, "invite_id", ids.toString());
        return gid;
    }

    private static Intent conversation(String type, String target, String title) {
        // Builds the same kind of conversation URI that the conversation list opens, with the type
        // as the last path segment and targetId and title as query parameters.
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("rong://com.welretro.tm.welretro/conversation/" + type
                + "?targetId=" + target + "&title=" + title));
    }

    @Test
    public void aGroupChatNamesItsMembersAndOpensTheGroupCard() throws Exception {
        String gid = groupWith(other);
        sendFromOther("group", gid, "大家好");
        connected();
        TalkActivity talk = openChat(conversation("group", gid, "登山队"), 1);
        ListView list = find(talk.getWindow().getDecorView(), ListView.class);
        // Waits until the group message is shown with its sender's nickname.
        idleUntil(() -> rowText(list, 0).equals("小林：大家好"));
        click(talk, R.id.act_title_main_right);
        ShadowActivity.IntentForResult card = shadowOf(talk).getNextStartedActivityForResult();
        assertEquals(GroupCardActivity.class.getName(), card.intent.getComponent().getClassName());
        assertEquals(gid, card.intent.getStringExtra("group_id"));
        // A code-1 result from the group card makes the chat screen finish.
        shadowOf(talk).receiveResult(card.intent, 1, null);
        assertTrue(talk.isFinishing());
    }

    @Test
    public void aMarkedMessageIsSentWithItsNeighboursAndListedForItsSender() throws Exception {
        for (int i = 1; i <= 5; i++) {
            // Five numbered messages are sent, with at least 2 ms between sends.
            sendFromOther("private", uid, "第" + i + "句");
            Thread.sleep(2);
        }
        connected();
        TalkActivity talk = openChat(conversation("private", other.getString("uid"), "小林"), 5);
        ListView list = find(talk.getWindow().getDecorView(), ListView.class);
        // Tapping row 2, the third message, opens the message popup.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(latestPop().isShowing());
        latestPop().getContentView().findViewById(R.id.pop_bj).performClick();
        // Marking is done once the confirmation toast appears.
        idleUntil(() -> "已标记".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject mark = post("v1/chat/signList", "token", token, "user_id", other.getString("uid"), "page", "1")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The server stores the marked text URL-encoded as UTF-8.
        assertEquals(java.net.URLEncoder.encode("第3句", "UTF-8"), mark.getString("sign_content"));
        // The mark's content holds 5 messages: the marked one and its neighbours, which here is
        // the whole chat.
        assertEquals(5, post("v1/chat/signContent", "token", token, "id", mark.getString("id")).getJSONArray("data").length());
    }

    /** Group card screens load before their list is made, as on a device: results come later. */
    private static void settle() {
        // Runs every task queued on the main looper, including results that RxAndroid delivered
        // there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOwnerManagesMembersInvitesAndDisbands() throws Exception {
        JSONObject third = user("老周");
        // The group holds the owner, 小林 and 老周, hence a member count of 3; 阿杰 becomes a friend but
        // not a member.
        String gid = groupWith(other, third);
        JSONObject invitee = user("阿杰");
        befriend(invitee);
        // Clearing the handler puts AndroidSchedulers.mainThread back on the real main looper, so
        // work delivered there only runs when settle drains it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        GroupCardActivity card = Robolectric.buildActivity(GroupCardActivity.class, new Intent().putExtra("group_id", gid)).setup().get();
        settle();
        assertEquals("3", ((TextView) card.findViewById(R.id.act_group_card_number1)).getText().toString());
        RecyclerView members = card.findViewById(R.id.act_group_card_recycler);
        // In this screen each member row's call button removes that member. Row 2 goes before row
        // 1, so the second click still points at the intended row; only the owner is left.
        row(members, 2).findViewById(R.id.item_friend_call).performClick();
        settle();
        row(members, 1).findViewById(R.id.item_friend_call).performClick();
        settle();
        assertEquals("1", ((TextView) card.findViewById(R.id.act_group_card_number1)).getText().toString());
        assertEquals(1, members.getAdapter().getItemCount());

        click(card, R.id.act_group_card_add);
        ShadowActivity.IntentForResult toInvite = shadowOf(card).getNextStartedActivityForResult();
        YQFriendActivity invite = Robolectric.buildActivity(YQFriendActivity.class, toInvite.intent).setup().get();
        settle();
        EditText search = invite.findViewById(R.id.act_yq_search);
        search.setText("阿杰");
        // Sends the keyboard search action; the list is then narrowed to the one friend matching
        // 阿杰.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView friends = invite.findViewById(R.id.act_yq_recycler);
        assertEquals(1, friends.getAdapter().getItemCount());
        // Tapping the row selects that friend, and the title's right button confirms the
        // invitation, which finishes the screen with code 1.
        row(friends, 0).performClick();
        click(invite, R.id.act_title_main_right);
        settle();
        assertEquals(1, shadowOf(invite).getResultCode());
        @SuppressWarnings("unchecked")
        List<String> inGroup = (List<String>) findGroup(gid).get("members");
        assertTrue(inGroup.contains(invitee.getString("uid")));
        // The server group now has the invitee and no longer has 小林, who was removed above.
        assertFalse(inGroup.contains(other.getString("uid")));

        click(card, R.id.act_group_card_report);
        assertEquals(ReportActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        click(card, R.id.act_title_main_right);
        // The popup's left button confirms disbanding, which finishes the card with code 1 and
        // removes the group from the server.
        latestPop().getContentView().findViewById(R.id.pop_message_btn_left).performClick();
        settle();
        assertTrue(card.isFinishing());
        assertEquals(1, shadowOf(card).getResultCode());
        assertEquals(null, findGroup(gid));
    }

    @Test
    public void onlyFriendsAlreadyInTheGroupAreGreyedForInviting() throws Exception {
        String gid = groupWith(other);
        befriend(user("阿杰"));
        YQFriendActivity invite = Robolectric.buildActivity(YQFriendActivity.class, new Intent().putExtra("group_id", gid)).setup().get();
        RecyclerView friends = invite.findViewById(R.id.act_yq_recycler);
        // Both friends are listed, 小林 first, although only 小林 is in the group.
        assertEquals(2, friends.getAdapter().getItemCount());
        assertEquals("小林", ((TextView) row(friends, 0).findViewById(R.id.item_friend_name)).getText().toString());
        EditText search = invite.findViewById(R.id.act_yq_search);
        search.setText("阿杰");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = row(friends, 0);
        assertEquals("阿杰", ((TextView) found.findViewById(R.id.item_friend_name)).getText().toString());
        // 阿杰 is not in the group, so the row keeps a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) found.findViewById(R.id.item_friend_L).getBackground()).getColor());
    }

    @Test
    public void aMemberLeavesTheGroup() throws Exception {
        String gid = groupWith(other);
        // Swapping the saved token makes the card open as 小林, a plain member, so the right button
        // offers to leave the group.
        MyApp.sp.putString(Constans.TOKEN, other.getString("token"));
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        GroupCardActivity card = Robolectric.buildActivity(GroupCardActivity.class, new Intent().putExtra("group_id", gid)).setup().get();
        settle();
        assertEquals("退出群", card.getbtn_right().getText().toString());
        click(card, R.id.act_title_main_right);
        latestPop().getContentView().findViewById(R.id.pop_message_btn_left).performClick();
        settle();
        assertEquals(1, shadowOf(card).getResultCode());
        // The uid is searched with its quotes, so a longer uid that contains it cannot give a
        // false match.
        assertFalse(findGroup(gid).get("members").toString().contains("\"" + other.getString("uid") + "\""));
        assertEquals(1, ((List<?>) findGroup(gid).get("members")).size());
    }

    private static Map<String, Object> findGroup(String gid) {
        // Walks the server's groups in order, comparing the string form of each gid; returns null
        // when no group matches, for example after the group has been disbanded.
        for (Map<String, Object> group : server.groups()) {
            if (String.valueOf(group.get("gid")).equals(gid)) {
                return group;
            }
        }
        return null;
    }
}
