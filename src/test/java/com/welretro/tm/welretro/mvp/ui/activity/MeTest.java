/*
 * Robolectric tests that drive MainActivity's fourth tab, and each screen reached from it, against
 * the TestSupport server. setUp logs in, keeps the mobile number and token, and stores an area id
 * that matches the adcode the tests use for posts. Tests change server state first, either through
 * post() or publishThroughApp, then open the tab with meTab() and click through it. Each started
 * screen is built from its captured intent, and results are handed back to the caller with
 * receiveResult. Pop windows are reached through the application's latest popup, so each lookup
 * reads the pop opened most recently.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.commom.Constans;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.welretro.tm.welretro.TestSupport.answerPermissions;
import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.image;
import static com.welretro.tm.welretro.TestSupport.loginOnServer;
import static com.welretro.tm.welretro.TestSupport.post;
import static com.welretro.tm.welretro.TestSupport.publishThroughApp;
import static com.welretro.tm.welretro.TestSupport.refuseStorageTwice;
import static com.welretro.tm.welretro.TestSupport.row;
import static com.welretro.tm.welretro.TestSupport.scrollToEnd;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab and every screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Phone number and token of the session made in setUp; the mobile lets the password test log
     * in again with the new password.
     */
    private String mobile;
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        mobile = TestSupport.loggedIn();
        token = MyApp.sp.getString(Constans.TOKEN, "");
        // The same "330102001" appears as the adcode of posts added and of the public feed queried
        // below.
        MyApp.sp.putString(Constans.AREA_ID, "330102001");
    }

    /** MainActivity with the me tab chosen. */
    private static MainActivity meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.act_main_tab_four);
        // The tab's fragment loads asynchronously; waiting for its name view keeps clicks from
        // landing before it exists.
        idleUntil(() -> main.findViewById(R.id.fragment_four_name) != null);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the newest popup shown anywhere in the application, so callers must open the pop
     * they want right before calling it.
     */
    private static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Holds a finger on a view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        // Both events share one down time; the up event is stamped 1000 ms later, matching the
        // looper time advanced between them.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper by a second lets the view's long-press timer fire while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs whatever the release queued, such as a click, before the caller checks for started
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myPageShowsMyInfoAndReloadsOnTheEvent() throws Exception {
        // One post through the app, so the posted counter must read "1".
        publishThroughApp("旧书", "几本");
        MainActivity main = meTab();
        String nickname = text(main, R.id.fragment_four_name);
        assertTrue(nickname.startsWith("用户"));
        assertEquals("1", text(main, R.id.fragment_four_yfb));
        post("v1/usercenter/upinfo", "token", token, "nickname", "小王", "intr", "爱爬山");
        // The tab reloads only when this event string is posted; the server change alone does not
        // reach the screen.
        EventBus.getDefault().post("fourFragment");
        assertEquals("小王", text(main, R.id.fragment_four_name));
        // The intro is shown behind a fixed "简介：" prefix.
        assertEquals("简介：爱爬山", text(main, R.id.fragment_four_desc));
    }

    @Test
    public void rowsThatNeedALoginCarryOnAfterLoggingIn() throws Exception {
        // An empty token counts as logged out, so each of the three rows first asks for a login.
        MyApp.sp.putString(Constans.TOKEN, "");
        MainActivity main = meTab();
        // Each pair is a row id and the request code its login screen must be started with.
        int[][] rows = {{R.id.fragment_four_yfb_L, 1}, {R.id.fragment_four_pwd, 2}, {R.id.fragment_four_info_L, 3}};
        for (int[] row : rows) {
            MyApp.sp.putString(Constans.TOKEN, "");
            click(main, row[0]);
            ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            // Only the low 16 bits are compared, because a request started from a fragment carries
            // extra bits above them; for example the password row must give 2.
            assertEquals(row[1], login.requestCode & 0xffff);
            // The token is restored before the login result is delivered, so the row's action sees
            // a logged-in user.
            MyApp.sp.putString(Constans.TOKEN, token);
            shadowOf(main).receiveResult(login.intent, 1, null);
        }
        // After each login the row's own action runs: my posts, the password pop, my info.
        assertEquals(MyInfoActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(latestPop().getContentView().findViewById(R.id.pop_desc_edit) != null);
        // Consumes the plain start left by the my-posts row.
        shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void editingMyInfoUploadsTheAvatarAndShowsTheNewValues() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = meTab();
        click(main, R.id.fragment_four_info_L);
        ShadowActivity.IntentForResult toInfo = shadowOf(main).getNextStartedActivityForResult();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, toInfo.intent).setup().get();
        // The info screen opens with the name the tab shows.
        assertEquals(text(main, R.id.fragment_four_name), ((EditText) info.findViewById(R.id.act_my_info_name)).getText().toString());

        click(info, R.id.act_my_info_head);
        latestPop().getContentView().findViewById(R.id.pop_more_exit).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(image("me.png", Color.MAGENTA)))));
        // The toast appears only once the avatar upload has finished, so the test waits for it
        // before editing.
        idleUntil(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) info.findViewById(R.id.act_my_info_name)).setText("阿花");
        ((EditText) info.findViewById(R.id.act_my_info_intr)).setText("喜欢猫");
        // Saving finishes the screen; its result code is then handed to the tab so it reloads the
        // name.
        click(info, R.id.act_title_main_right);
        assertTrue(info.isFinishing());
        shadowOf(main).receiveResult(toInfo.intent, shadowOf(info).getResultCode(), null);
        assertEquals("阿花", text(main, R.id.fragment_four_name));
        // The server's avatar path must end with the picked file's name.
        assertTrue(post("v1/user/baseinfo", "token", token).getJSONObject("data").getString("avatar").endsWith("me.png"));
    }

    @Test
    public void theAvatarPopWaitsForBothPermissions() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.fragment_four_info_L);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // Storage is refused twice first, so the pop must not show on those taps.
        refuseStorageTwice(info, () -> click(info, R.id.act_my_info_head));

        click(info, R.id.act_my_info_head);
        // Storage is granted only now, and the permission answer is delivered, after which the pop
        // may show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermissions(info, PackageManager.PERMISSION_GRANTED);
        assertTrue(latestPop().isShowing());
    }

    @Test
    public void thePasswordChangesOnlyAfterTheCurrentOneIsConfirmed() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.fragment_four_pwd);
        ((EditText) latestPop().getContentView().findViewById(R.id.pop_desc_edit)).setText("wrong");
        latestPop().getContentView().findViewById(R.id.pop_desc_btn_left).performClick();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        click(main, R.id.fragment_four_pwd);
        ((EditText) latestPop().getContentView().findViewById(R.id.pop_desc_edit)).setText("secret1");
        latestPop().getContentView().findViewById(R.id.pop_desc_btn_left).performClick();
        PWDChangeActivity change = Robolectric.buildActivity(PWDChangeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.act_pwd_change_new)).setText("newpass");
        ((EditText) change.findViewById(R.id.act_pwd_change_again)).setText("newpas");
        click(change, R.id.act_pwd_change_save);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.act_pwd_change_again)).setText("newpass");
        click(change, R.id.act_pwd_change_save);
        assertTrue(change.isFinishing());
        // The server accepts a login with the new password, code 200.
        assertEquals(200, loginOnServer(mobile, "newpass").getInt("code"));
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.fragment_four_exit);
        // The left button of the confirm pop logs out.
        latestPop().getContentView().findViewById(R.id.pop_message_btn_left).performClick();
        assertEquals("", MyApp.sp.getString(Constans.TOKEN, ""));
        // The old token is refused on the server with 401, not only cleared locally.
        assertEquals(401, post("v1/user/baseinfo", "token", token).getInt("code"));
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told it was opened from this tab.
        assertTrue(login.getBooleanExtra("isFourFragment", false));
    }

    @Test
    public void myPostsAreSearchedWithdrawnAndOfferedForUpgrade() throws Exception {
        // The first post's id is kept; server.posts() is indexed by id minus one.
        String keep = publishThroughApp("二手自行车", "九成新");
        publishThroughApp("找猫", "橘色");
        MainActivity main = meTab();
        click(main, R.id.fragment_four_yfb_L);
        MyFBActivity mine = Robolectric.buildActivity(MyFBActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.act_my_fb_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        EditText search = mine.findViewById(R.id.act_my_fb_search);
        search.setText("自行车");
        // The filter applies only on the search action, giving the one matching post.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getItemCount());
        // Clearing the text restores the full list without a search action.
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 is the kept post, as the order's posts_id check confirms.
        row(list, 1).findViewById(R.id.item_person_card_main).performLongClick();
        latestPop().getContentView().findViewById(R.id.pop_my_fb_up).performClick();
        latestPop().getContentView().findViewById(R.id.pop_up_tz_up).performClick();
        Map<String, Object> order = server.orders().get(server.orders().size() - 1);
        assertEquals(Integer.valueOf(keep), order.get("posts_id"));
        // The upgrade makes an unpaid order and sets the post's seat to 3 straight away.
        assertEquals(false, order.get("paid"));
        assertEquals(3, server.posts().get(Integer.parseInt(keep) - 1).get("seat"));

        row(list, 1).findViewById(R.id.item_person_card_main).performLongClick();
        latestPop().getContentView().findViewById(R.id.pop_my_fb_back).performClick();
        // Withdrawing sets status 1, drops the post from this list, and removes it from the public
        // feed for the same area.
        assertEquals(1, server.posts().get(Integer.parseInt(keep) - 1).get("status"));
        assertEquals(1, list.getAdapter().getItemCount());
        JSONArray feed = post("v1/posts/thirdList", "adcode", "330102001", "page", "1").getJSONObject("data").getJSONArray("list");
        assertFalse(feed.toString().contains("二手自行车"));
    }

    @Test
    public void postsILikedAndMyRepliesOpenTheirPosts() throws Exception {
        String postId = publishThroughApp("修电脑", "上门");
        post("v1/posts/detail/agree", "token", token, "posts_id", postId);
        // The reply text is sent URL-encoded, and the reply list shows it decoded as "几点".
        post("v1/posts/detail/reply", "token", token, "posts_id", postId, "reply_content", URLEncoder.encode("几点", "UTF-8"));
        MainActivity main = meTab();

        click(main, R.id.fragment_four_zan_L);
        MyDianzanActivity liked = Robolectric.buildActivity(MyDianzanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView likedList = liked.findViewById(R.id.act_lrecycler);
        assertEquals(1, likedList.getAdapter().getItemCount());
        row(likedList, 0).performClick();
        assertEquals(postId, shadowOf(liked).getNextStartedActivity().getStringExtra("posts_id"));

        click(main, R.id.fragment_four_tz_L);
        MyHFActivity replies = Robolectric.buildActivity(MyHFActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.act_lrecycler);
        assertEquals("几点", ((TextView) row(replyList, 0).findViewById(R.id.item_my_hf_content)).getText().toString());
        row(replyList, 0).performClick();
        assertEquals(postId, shadowOf(replies).getNextStartedActivity().getStringExtra("posts_id"));
    }

    @Test
    public void aNewSearchOfMyPostsShowsItsOwnResults() throws Exception {
        for (int i = 0; i < 11; i++) {
            // Eleven posts straight on the server, one more than a first page.
            post("v1/posts/add", "token", token, "title", "闲置" + i, "content", "九成新", "adcode", "330102001", "position", "杭州市");
        }
        MainActivity main = meTab();
        click(main, R.id.fragment_four_yfb_L);
        MyFBActivity mine = Robolectric.buildActivity(MyFBActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.act_my_fb_recycler);
        EditText search = mine.findViewById(R.id.act_my_fb_search);
        search.setText("闲置");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Scrolling to the end loads the second page, for 11 results in all.
        scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount());

        search.setText("潜水艇");
        // A search with no matches clears the earlier results rather than keeping them, and shows
        // a no-data toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aLikedPostOpensFromItsPhotoAndALongPressDoesNothing() throws Exception {
        String postId = publishThroughApp("旧书", "三本");
        // Giving the post a picture makes the card show a photo row that can be tapped.
        server.posts().get(Integer.parseInt(postId) - 1).put("picture", "uploads/book.png");
        post("v1/posts/detail/agree", "token", token, "posts_id", postId);
        MainActivity main = meTab();
        click(main, R.id.fragment_four_zan_L);
        MyDianzanActivity liked = Robolectric.buildActivity(MyDianzanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View card = row((RecyclerView) liked.findViewById(R.id.act_lrecycler), 0);
        // Neither a long click on the card nor real long presses on the card and the photo start
        // any screen.
        card.findViewById(R.id.item_person_card_main).performLongClick();
        assertEquals(null, shadowOf(liked).getNextStartedActivity());
        View photo = row((RecyclerView) card.findViewById(R.id.item_person_card_recycler), 0);
        longPress(card.findViewById(R.id.item_person_card_main));
        longPress(photo);
        assertEquals(null, shadowOf(liked).getNextStartedActivity());
        // Only a plain tap on the photo opens the post.
        photo.performClick();
        assertEquals(postId, shadowOf(liked).getNextStartedActivity().getStringExtra("posts_id"));
    }

    @Test
    public void theGuideSettingsAndAboutComeFromTheServer() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.fragment_four_sm);
        WebActivity guide = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The guide page loads the server's base URL followed by the guide path.
        assertEquals(guide.getString(R.string.api_base_url) + "v1/system/useInstr", shadowOf(guide.webView).getLastLoadedUrl());

        click(main, R.id.fragment_four_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertFalse(text(about, R.id.act_about_intr).isEmpty());

        click(main, R.id.fragment_four_set);
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        int before = server.feedback().size();
        // An empty feedback is refused with a toast and adds nothing on the server.
        click(set, R.id.act_set_feedback_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.feedback().size());
        ((EditText) set.findViewById(R.id.act_set_feedback)).setText("很好用");
        click(set, R.id.act_set_feedback_send);
        assertEquals("很好用", server.feedback().get(server.feedback().size() - 1).get("content"));

        click(set, R.id.act_set_version);
        Dialog update = ShadowDialog.getLatestDialog();
        // The version dialog shows the current version in its title.
        assertEquals("当前产品是1.1版本", ((TextView) update.findViewById(R.id.dialog_title)).getText().toString());
        update.findViewById(R.id.dialog_update_up).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        // The download dialog closes itself once it is done; the final idle runs anything it left
        // queued.
        idleUntil(() -> !download.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
