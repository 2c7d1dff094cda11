/*
 * Robolectric tests that drive MainActivity's second tab, and the screens it opens, against the
 * test server that TestSupport provides. Each test starts from a logged-in session whose token and
 * uid are read in setUp. Other users are made on the server with user() and made friends through
 * befriend() before any UI is built, so the first load already sees them. friendsTab() opens the
 * tab and lays the window out so list rows exist. page() and names() then read the lists of the
 * tab's child fragments. Each screen the UI starts is built from the intent that the previous
 * screen started.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.fragment.TwoFragment;
import com.welretro.tm.welretro.mvp.ui.fragment.Two_FriendFragment;
import com.welretro.tm.welretro.mvp.ui.fragment.Two_GroupChatFragment;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.largeImage;
import static com.welretro.tm.welretro.TestSupport.loginOnServer;
import static com.welretro.tm.welretro.TestSupport.post;
import static com.welretro.tm.welretro.TestSupport.refuseStorageTwice;
import static com.welretro.tm.welretro.TestSupport.registerOnServer;
import static com.welretro.tm.welretro.TestSupport.row;
import static com.welretro.tm.welretro.TestSupport.scrollToEnd;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends tab: friends sorted by letter, finding people, friend requests and groups.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Session of the logged-in user, read from the app's preferences; friend requests are sent to
     * this uid and answered with this token.
     */
    private String token;
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.loggedIn();
        // Read only after loggedIn() so these hold the session it stored.
        token = MyApp.sp.getString(Constans.TOKEN, "");
        uid = MyApp.sp.getString(Constans.UID, "");
    }

    /** A new user with a nickname, as another device would make it; returns its session. */
    private static JSONObject user(String nickname) throws Exception {
        // Registers with "secret1" and logs in with the same password; the login reply's "data"
        // object supplies the token and uid that callers use.
        JSONObject session = loginOnServer(registerOnServer("secret1"), "secret1").getJSONObject("data");
        // Sets only the nickname; the friend list shows it unless a remark overrides it.
        post("v1/usercenter/upinfo", "token", session.getString("token"), "nickname", nickname, "intr", "");
        return session;
    }

    /** Makes the other user the logged-in user's friend: a request, then its acceptance. */
    private void befriend(JSONObject other) throws Exception {
        // The other user asks to befriend uid; the request alone does not make a friendship.
        post("v1/friend/apply", "token", other.getString("token"), "user_id", uid, "apply_reason", "你好");
        // The logged-in user answers the request with handle_type "1", the answer the tests use to
        // accept.
        post("v1/friend/applyHandle", "token", token, "user_id", other.getString("uid"), "handle_type", "1");
    }

    private static ActivityController<MainActivity> friendsTab() throws Exception {
        // setup() takes the activity through create, start and resume, so the tab can be clicked
        // at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.act_main_tab_two);
        // The tab's fragment appears asynchronously; waiting for its view pager keeps page() from
        // running before the child fragments exist.
        idleUntil(() -> main.findViewById(R.id.fragment_two_viewpager) != null);
        layout(main);
        return controller;
    }

    /**
     * Measures and lays out the whole window at a fixed 1080 by 1920 size, because a RecyclerView
     * only creates row views during layout.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The list of one of the friends tab's pages. */
    private static RecyclerView page(MainActivity main, Class<? extends Fragment> type) {
        // Walks the top-level fragments to TwoFragment, then its child fragments, and returns the
        // act_recycler list of the first child of the requested type.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TwoFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return child.getView().findViewById(R.id.act_recycler);
                    }
                }
            }
        }
        // Fails the test with the page's name rather than returning null when no such child
        // fragment is attached.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads each position the adapter reports through row(), so the result follows adapter
        // order, not only the rows currently on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.item_friend_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void friendsAreSortedByTheLetterOfTheirShownName() throws Exception {
        // The names cover Chinese, digits and Latin letters, so the sort order is tested across
        // kinds of first character.
        befriend(user("张三"));
        befriend(user("123"));
        JSONObject bob = user("Bob");
        befriend(bob);
        befriend(user("阿花"));
        // Bob's shown name becomes the remark "小李", so he must be sorted under the remark, not
        // under "Bob".
        post("v1/usercenter/setRemark", "token", token, "user_id", bob.getString("uid"), "remark", "小李");

        MainActivity main = friendsTab().get();
        RecyclerView friends = page(main, Two_FriendFragment.class);
        // Expected order: 阿花, then 小李, then 张三 by their first letters; "123" has no letter and
        // comes last, and "Bob" is absent because the remark replaced it.
        assertEquals(java.util.Arrays.asList("阿花", "小李", "张三", "123"), names(friends));
        assertEquals(1, friends.getItemDecorationCount());
        // Row 1 is 小李, so the started screen must carry Bob's uid.
        row(friends, 1).performClick();
        assertEquals(bob.getString("uid"), shadowOf(main).getNextStartedActivity().getStringExtra("user_id"));

        befriend(user("Carl"));
        // The refresh is triggered only by this exact event string; without it the list would keep
        // its old contents.
        org.greenrobot.eventbus.EventBus.getDefault().post("Two_FriendFragment_refresh");
        // "Carl" sorts between 阿花 and 小李, so it lands at index 1.
        assertEquals("Carl", names(friends).get(1));
    }

    @Test
    public void peopleAreFoundByKeywordPageAfterPage() throws Exception {
        // Eleven matching users, one more than the first page shows.
        for (int i = 0; i < 11; i++) {
            user("山友" + i);
        }
        MainActivity main = friendsTab().get();
        click(main, R.id.fragment_two_search);
        SearcFriendhActivity search = Robolectric.buildActivity(SearcFriendhActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(search, R.id.act_search_btn);
        // An empty keyword is rejected with a toast before any search runs.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.act_search_edit)).setText("山友");
        click(search, R.id.act_search_btn);
        RecyclerView found = search.findViewById(R.id.act_search_recycler);
        // The first page holds 10 results; scrolling to the end loads the eleventh.
        assertEquals(10, found.getAdapter().getItemCount());
        scrollToEnd(found);
        assertEquals(11, found.getAdapter().getItemCount());
        row(found, 0).performClick();
        assertEquals(PersonCardActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFriendRequestIsShownAnsweredAndItsDotGoes() throws Exception {
        JSONObject other = user("来加我");
        // The request is sent before the tab is built, so the new-request dot must already be
        // visible on first load.
        post("v1/friend/apply", "token", other.getString("token"), "user_id", uid, "apply_reason", "一起爬山");
        ActivityController<MainActivity> controller = friendsTab();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_two_new_ms).getVisibility());

        click(main, R.id.fragment_two_new);
        NewFriendsActivity requests = Robolectric.buildActivity(NewFriendsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = requests.findViewById(R.id.act_recycler);
        // The request's row shows the reason text sent with the apply call.
        assertEquals("一起爬山", ((TextView) row(list, 0).findViewById(R.id.item_friend_desc)).getText().toString());
        row(list, 0).performClick();
        ShadowActivity.IntentForResult toApply = shadowOf(requests).getNextStartedActivityForResult();
        DisposeApplyActivity apply = Robolectric.buildActivity(DisposeApplyActivity.class, toApply.intent).setup().get();
        assertEquals("来加我", ((TextView) apply.findViewById(R.id.act_dispose_name)).getText().toString());
        click(apply, R.id.act_dispose_agree);
        // Agreeing sets result code 1. That code is handed back to the request list, which then
        // drops the answered request.
        assertEquals(1, shadowOf(apply).getResultCode());
        shadowOf(requests).receiveResult(toApply.intent, 1, null);
        assertEquals(0, list.getAdapter().getItemCount());
        // The friendship is checked from the other user's side, by searching its friend list for
        // the logged-in uid in quotes.
        assertTrue(post("v1/friend/list", "token", other.getString("token")).getJSONArray("data").toString().contains("\"" + uid + "\""));

        // The dot is only re-checked when the screen resumes, so a pause and resume is needed
        // before it hides.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.fragment_two_new_ms).getVisibility());
    }

    @Test
    public void aNewGroupIsCreatedListedAndOpened() throws Exception {
        // Both permissions are granted up front, so tapping the avatar goes straight to the photo
        // pop.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = friendsTab().get();
        click(main, R.id.fragment_two_create);
        CreateGroupChatActivity create = Robolectric.buildActivity(CreateGroupChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(create, R.id.act_create_group_chat_ig);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_more_exit).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        // The picked file's length is kept so the test can check that the chosen picture itself is
        // left unchanged after the upload.
        File avatar = largeImage("group.png");
        long size = avatar.length();
        ImageView shown = create.findViewById(R.id.act_create_group_chat_ig);
        // The avatar loads asynchronously; waiting until the drawable differs from this
        // placeholder shows the picked picture was applied.
        Drawable placeholder = shown.getDrawable();
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(avatar.getAbsolutePath()))));
        idleUntil(() -> shown.getDrawable() != placeholder);
        ((EditText) create.findViewById(R.id.act_create_group_chat_name)).setText("登山队");
        ((EditText) create.findViewById(R.id.act_create_group_chat_gg)).setText("周六集合");
        click(create, R.id.act_create_group_chat_post);

        assertTrue(create.isFinishing());
        // The newest group is the last one in the server's list.
        Map<String, Object> group = server.groups().get(server.groups().size() - 1);
        assertEquals(uid, group.get("owner"));
        // The stored icon name ends in .jpg even though the picked file is a .png.
        assertTrue(((String) group.get("group_icon")).endsWith(".jpg"));
        assertEquals("the user's own picture stays as it was", size, avatar.length());
        RecyclerView groups = page(main, Two_GroupChatFragment.class);
        assertEquals("登山队", ((TextView) row(groups, 0).findViewById(R.id.item_friend_name)).getText().toString());
        // The item_friend_bj marker is shown on the new group's row.
        assertEquals(View.VISIBLE, row(groups, 0).findViewById(R.id.item_friend_bj).getVisibility());
        row(groups, 0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Opening the group starts a chat whose URI ends in "group" and whose targetId is the
        // server's gid.
        assertEquals("group", chat.getData().getLastPathSegment());
        assertEquals(String.valueOf(group.get("gid")), chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void aGroupNeedsNoAvatarAndItsPhotoPopWaitsForBothPermissions() throws Exception {
        // Built without an intent; the screen works standalone.
        CreateGroupChatActivity create = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        // Storage is refused twice while tapping the avatar, so no photo is picked and the group
        // is posted with no avatar.
        refuseStorageTwice(create, () -> click(create, R.id.act_create_group_chat_ig));

        ((EditText) create.findViewById(R.id.act_create_group_chat_name)).setText("读书会");
        ((EditText) create.findViewById(R.id.act_create_group_chat_gg)).setText("每月一本");
        click(create, R.id.act_create_group_chat_post);
        assertTrue(create.isFinishing());
        Map<String, Object> group = server.groups().get(server.groups().size() - 1);
        assertEquals("读书会", group.get("group_name"));
        // With no picture chosen, the group is stored with an empty icon instead of being blocked.
        assertEquals("", group.get("group_icon"));
    }
}
