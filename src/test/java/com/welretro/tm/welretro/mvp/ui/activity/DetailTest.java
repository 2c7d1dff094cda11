/*
 * Robolectric tests that drive the post detail screen and its author's profile card against the
 * in-process test server from TestSupport. Each test starts from setUp, which logs a user in,
 * publishes a post through the app as that user and registers a second account. Replies, likes and
 * friendship answers from that second account are sent straight to the server. Tests then open
 * activities for the stored post id, switch the token or uid in MyApp.sp to act as another user or
 * as logged out, and check both the bound views and the maps the server stored.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.commom.Constans;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.welretro.tm.welretro.TestSupport.addPhotos;
import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.clickRow;
import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.image;
import static com.welretro.tm.welretro.TestSupport.loginOnServer;
import static com.welretro.tm.welretro.TestSupport.post;
import static com.welretro.tm.welretro.TestSupport.publishThroughApp;
import static com.welretro.tm.welretro.TestSupport.registerOnServer;
import static com.welretro.tm.welretro.TestSupport.row;
import static com.welretro.tm.welretro.TestSupport.scrollToEnd;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's detail page and its author's card, on a post published through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Id of the post published in setUp; one test replaces it with a post published with photos,
     * and openDetail and storedPost both read it.
     */
    private String postId;
    private String author;
    private String authorToken;
    private String otherToken;
    private String otherUid;

    @Before
    public void setUp() throws Exception {
        // loggedIn runs before the two reads below, so they return the account the app is logged
        // in as, which is also the post's author.
        TestSupport.setUp();
        TestSupport.loggedIn();
        author = MyApp.sp.getString(Constans.UID, "");
        authorToken = MyApp.sp.getString(Constans.TOKEN, "");
        postId = publishThroughApp("周末爬山", "有人一起吗");
        // A second account registered with password "secret1" and logged in; its token and uid act
        // for a reader who is not the author.
        JSONObject other = loginOnServer(registerOnServer("secret1"), "secret1").getJSONObject("data");
        otherToken = other.getString("token");
        otherUid = other.getString("uid");
    }

    private Map<String, Object> storedPost() {
        // Assumes post ids start at 1 and follow the order of server.posts(): postId "3" maps to
        // index 2. The map is the server's own, so puts on it change what later requests return.
        return server.posts().get(Integer.parseInt(postId) - 1);
    }

    /** Replies to the post, or to one of its floors, from the other user's device. */
    private String replyFromOther(String text, String floor) throws Exception {
        // The text is URL-encoded before sending. An empty floor replies to the post itself, and a
        // floor id nests the reply under that floor. Returns the new reply's id as a string.
        return String.valueOf(post("v1/posts/detail/reply", "token", otherToken, "posts_id", postId,
                "reply_content", URLEncoder.encode(text, "UTF-8"), "reply_pid", floor)
                .getJSONObject("data").getInt("id"));
    }

    private TZDetailActivity openDetail() {
        // setup() runs create, start and resume, so the detail page's first load has run when this
        // returns.
        return Robolectric.buildActivity(TZDetailActivity.class, new Intent().putExtra("posts_id", postId)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPop() {
        // Called right after the click that shows a popup, so the latest one is the popup just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aPostShowsWithItsFloorsByTimeOrLikesAndEachReadingCounts() throws Exception {
        // Two top-level floors, one nested reply under the first, and one like on the first floor.
        String first = replyFromOther("第一", "");
        replyFromOther("楼中楼", first);
        replyFromOther("第二", "");
        post("v1/posts/detail/replyagree", "token", otherToken, "reply_id", first);

        TZDetailActivity detail = openDetail();
        assertEquals("有人一起吗", text(detail.getWindow().getDecorView(), R.id.act_tz_detail_content));
        // The count "3" includes the nested reply as well as the two floors.
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.act_tz_detail_talk_num));
        // Opening the page once counts one reading on the server.
        assertEquals("1", storedPost().get("scan_count"));
        RecyclerView floors = detail.findViewById(R.id.act_tz_detail_recycler2);
        // The default order puts the newest floor first, so the first floor sits at row 1 with its
        // single nested reply.
        assertEquals("第二", text(row(floors, 0), R.id.item_replay_content));
        RecyclerView children = row(floors, 1).findViewById(R.id.item_replay_recycler2);
        assertEquals(1, children.getAdapter().getItemCount());

        ((android.widget.RadioButton) detail.findViewById(R.id.act_tz_detail_rb_2)).setChecked(true);
        // The second radio button orders by likes, so the liked first floor moves to row 0.
        assertEquals("第一", text(row(floors, 0), R.id.item_replay_content));

        // A pull-down on the refresh layout from y 100 to y 1100 reloads the page, and the reload
        // counts as a second reading.
        View pull = detail.findViewById(R.id.smart_layout);
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 500, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 500, 1100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 500, 1100, 0));
        assertEquals("2", storedPost().get("scan_count"));
        // With no seat on the stored post the map entry is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.act_tz_detail_map).getVisibility());

        // Seat 1 on the stored post shows the map entry on the next open, and tapping it hands the
        // post to MapActivity as a serializable TieziBean.
        storedPost().put("seat", 1);
        TZDetailActivity upgraded = openDetail();
        click(upgraded, R.id.act_tz_detail_map);
        Intent map = shadowOf(upgraded).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("有人一起吗", ((com.welretro.tm.welretro.bean.TieziBean) map.getSerializableExtra("tieziBean")).getContent());
    }

    @Test
    public void aFloorWithoutTextShowsNoneAfterTheOrderChanges() throws Exception {
        // The floor with empty text is newer, so it comes first by time; by likes the liked floor
        // leads and the empty one follows, still empty.
        String first = replyFromOther("第一", "");
        replyFromOther("", "");
        post("v1/posts/detail/replyagree", "token", otherToken, "reply_id", first);
        TZDetailActivity detail = openDetail();
        RecyclerView floors = detail.findViewById(R.id.act_tz_detail_recycler2);
        assertEquals("", text(row(floors, 0), R.id.item_replay_content));
        ((android.widget.RadioButton) detail.findViewById(R.id.act_tz_detail_rb_2)).setChecked(true);
        assertEquals("第一", text(row(floors, 0), R.id.item_replay_content));
        assertEquals("", text(row(floors, 1), R.id.item_replay_content));
    }

    @Test
    public void aFloorsVoiceStopsTheOneStillPlaying() throws Exception {
        replyFromOther("甲", "");
        replyFromOther("乙", "");
        // The last two stored replies are the two just added. Each gets an audio path and a length
        // of 3, and ShadowMediaPlayer learns the full URL (api_base_url plus path) with a 3000 ms
        // duration so playback can be prepared.
        for (Map<String, Object> reply : server.replies().subList(server.replies().size() - 2, server.replies().size())) {
            reply.put("reply_audio", "uploads/" + reply.get("id") + ".amr");
            reply.put("reply_audio_time", "3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication()
                    .getString(R.string.api_base_url) + reply.get("reply_audio")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is static, so it is cleared again right after the two clicks to keep it
        // from seeing players created later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TZDetailActivity detail = openDetail();
        RecyclerView floors = detail.findViewById(R.id.act_tz_detail_recycler2);
        row(floors, 0).findViewById(R.id.item_replay_voice_R).performClick();
        row(floors, 1).findViewById(R.id.item_replay_voice_R).performClick();
        ShadowMediaPlayer.setCreateListener(null);
        // One player per click; starting the second floor's voice leaves the first player in END.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertTrue(players.get(1).getState() != ShadowMediaPlayer.State.END);
    }

    @Test
    public void floorsLoadPageAfterPage() throws Exception {
        // Pages here hold 20 floors: after one scroll to the end 20 are bound, and after the
        // second the 21st floor has loaded too.
        for (int i = 0; i < 21; i++) {
            replyFromOther("楼" + i, "");
        }
        TZDetailActivity detail = openDetail();
        RecyclerView floors = detail.findViewById(R.id.act_tz_detail_recycler2);
        for (int expected : new int[]{20, 21}) {
            scrollToEnd(floors);
            assertEquals(expected, floors.getAdapter().getItemCount());
        }
    }

    /** Drags a finger from the lower part of the page up to its top, as a reader scrolls. */
    private static void dragUp(View page) {
        // Finger down at y 1500, then 24 moves 50 px apart and 10 ms apart up to y 300.
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int y = 1450; y >= 300; y -= 50) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now += 10, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        // The finger lifts at y 300 half a second after the last move. A second of idling lets
        // scroll animations and posted loads finish.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 540, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Robolectric draws no frame; a frame's pre-draw pass is where the list follows the app bar.
        page.getViewTreeObserver().dispatchOnPreDraw();
    }

    /**
     * 360 by 640 dp at xxhdpi (3x) is a 1080 by 1920 px window, so x 540 is mid-screen and the
     * drag from y 1500 to 300 stays inside it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPostWithPicturesScrollsOnToItsRepliesAndLoadsMore() throws Exception {
        // Granting camera and storage permissions lets FBActivity add photos without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        FBActivity fb = Robolectric.buildActivity(FBActivity.class).setup().get();
        addPhotos(fb, R.id.act_fb_grid, image("hill.png", Color.GREEN), image("lake.png", Color.BLUE));
        ((EditText) fb.findViewById(R.id.act_fb_title)).setText("山景");
        ((EditText) fb.findViewById(R.id.act_fb_content)).setText("两张照片");
        // Publishing from the title bar stores the post with two photos, and postId switches to
        // that newest stored post.
        click(fb, R.id.act_title_main_right);
        postId = String.valueOf(server.posts().get(server.posts().size() - 1).get("id"));
        for (int i = 0; i < 13; i++) {
            replyFromOther("楼" + i, "");
        }
        TZDetailActivity detail = openDetail();
        View page = detail.getWindow().getDecorView();
        RecyclerView pictures = detail.findViewById(R.id.act_tz_detail_recycler1);
        // Idling lays out the picture list. The wait then lasts until both images have drawables,
        // and the second idle lays the page out again with their heights.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView first = (ImageView) pictures.getChildAt(0);
        ImageView second = (ImageView) pictures.getChildAt(1);
        idleUntil(() -> first.getDrawable() != null && second.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView floors = detail.findViewById(R.id.act_tz_detail_recycler2);
        // The floor list must already have a height for the drags below to scroll into it.
        assertTrue(floors.getHeight() > 0);
        for (int i = 0; i < 4; i++) {
            dragUp(page);
        }
        assertEquals(13, floors.getAdapter().getItemCount());
        // Position 12 is the last of the 13 floors. Its top must be below the window's top edge
        // and its bottom within the page, so after four drags the whole row is in view.
        View last = floors.getLayoutManager().findViewByPosition(12);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        assertTrue(at[1] > 0 && at[1] + last.getHeight() <= page.getHeight());
    }

    @Test
    public void aWithdrawnPostLeavesItsAuthorsCard() throws Exception {
        // A second post is kept, and the first is withdrawn with the author's token; the card then
        // counts one post and lists only the kept one.
        String kept = publishThroughApp("摄影", "日出");
        assertEquals(200, post("v1/usercenter/postsRecall", "token", authorToken, "posts_id", postId).getInt("code"));
        PersonCardActivity card = Robolectric.buildActivity(PersonCardActivity.class,
                new Intent().putExtra("user_id", author)).setup().get();
        assertEquals("1", text(card.getWindow().getDecorView(), R.id.act_person_card_tz));
        RecyclerView posts = card.findViewById(R.id.act_person_card_recycler);
        assertEquals(1, posts.getAdapter().getItemCount());
        clickRow(posts, 0);
        assertEquals(kept, shadowOf(card).getNextStartedActivity().getStringExtra("posts_id"));
    }

    private static Drawable.ConstantState icon(Activity activity, int id) {
        // Drawables loaded from the same resource share one ConstantState, so assertSame on it
        // tells which icon resource is showing.
        return ((ImageView) activity.findViewById(id)).getDrawable().getConstantState();
    }

    @Test
    public void likesAndDislikesToggleOnScreenAndServerAfterLoggingIn() throws Exception {
        replyFromOther("第一", "");
        // With an empty token, tapping like opens LoginActivity for request code 1 instead of
        // liking.
        MyApp.sp.putString(Constans.TOKEN, "");
        TZDetailActivity detail = openDetail();
        click(detail, R.id.act_tz_detail_zan_L);
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        // The token is restored before result code 1 is delivered, so the like sent after login is
        // stored under the author's account.
        MyApp.sp.putString(Constans.TOKEN, authorToken);
        shadowOf(detail).receiveResult(login.intent, 1, null);
        assertEquals("1", storedPost().get("agreecount"));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.act_tz_detail_zan_num));
        assertSame(detail.getDrawable(R.mipmap.zan2).getConstantState(), icon(detail, R.id.act_tz_detail_zan_ic));

        // A second tap undoes the like: the count goes back to 0 and the icon back to zan. A
        // dislike then counts 1.
        click(detail, R.id.act_tz_detail_zan_L);
        assertEquals("0", storedPost().get("agreecount"));
        assertSame(detail.getDrawable(R.mipmap.zan).getConstantState(), icon(detail, R.id.act_tz_detail_zan_ic));
        click(detail, R.id.act_tz_detail_cai_L);
        assertEquals("1", storedPost().get("opposecount"));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.act_tz_detail_cai_num));

        RecyclerView floors = detail.findViewById(R.id.act_tz_detail_recycler2);
        // The floor's more button opens a popup. Like, then dislike, then like again leaves the
        // stored reply with 0 likes and 1 dislike.
        row(floors, 0).findViewById(R.id.item_replay_more).performClick();
        latestPop().getContentView().findViewById(R.id.pop_more_dianzan).performClick();
        assertEquals("1", server.replies().get(server.replies().size() - 1).get("agreecount"));
        latestPop().getContentView().findViewById(R.id.pop_more_fandui).performClick();
        latestPop().getContentView().findViewById(R.id.pop_more_dianzan).performClick();
        assertEquals("0", server.replies().get(server.replies().size() - 1).get("agreecount"));
        assertEquals("1", server.replies().get(server.replies().size() - 1).get("opposecount"));
    }

    @Test
    public void replyingFromTheDetailPageShowsTheNewReply() throws Exception {
        String floor = replyFromOther("第一", "");
        TZDetailActivity detail = openDetail();
        // The bottom bar opens ReplayActivity for request code 3. The test builds it from that
        // intent, publishes, and hands its result code back to the detail page, which then shows
        // the new reply first.
        click(detail, R.id.act_tz_detail_btom_L);
        ShadowActivity.IntentForResult toReply = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(3, toReply.requestCode);
        ReplayActivity reply = Robolectric.buildActivity(ReplayActivity.class, toReply.intent).setup().get();
        ((EditText) reply.findViewById(R.id.act_replay_content)).setText("我也去");
        click(reply, R.id.act_title_main_right);
        shadowOf(detail).receiveResult(toReply.intent, shadowOf(reply).getResultCode(), null);
        RecyclerView floors = detail.findViewById(R.id.act_tz_detail_recycler2);
        assertEquals("我也去", text(row(floors, 0), R.id.item_replay_content));

        // Row 1 now holds the older floor; tapping it opens the floor screen with PID set to that
        // floor's id and TZDETAIL_TO set to "此楼".
        row(floors, 1).performClick();
        Intent toFloor = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(floor, toFloor.getStringExtra("PID"));
        assertEquals("此楼", toFloor.getStringExtra(Constans.TZDETAIL_TO));
    }

    @Test
    public void sharingTellsThatNeitherWeChatNorQQIsHere() {
        // The test environment has neither client installed, so each share button only shows a
        // toast and the stored share count stays "0".
        TZDetailActivity detail = openDetail();
        click(detail, R.id.act_tz_detail_share_L);
        PopupWindow share = latestPop();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.pop_share_wechat).performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        share.getContentView().findViewById(R.id.pop_share_qq).performClick();
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("0", storedPost().get("sharecount"));
    }

    @Test
    public void theAuthorsCardListsPostsAndHandlesFriendship() throws Exception {
        // Acting as the second account makes the author a stranger on the card.
        MyApp.sp.putString(Constans.TOKEN, otherToken);
        MyApp.sp.putString(Constans.UID, otherUid);
        TZDetailActivity detail = openDetail();
        click(detail, R.id.act_tz_detail_head);
        Intent toCard = shadowOf(detail).getNextStartedActivity();
        assertEquals(author, toCard.getStringExtra("user_id"));
        PersonCardActivity card = Robolectric.buildActivity(PersonCardActivity.class, toCard).setup().get();
        RecyclerView posts = card.findViewById(R.id.act_person_card_recycler);
        assertEquals("周末爬山", text(row(posts, 0), R.id.item_person_card_title));
        clickRow(posts, 0);
        assertEquals(postId, shadowOf(card).getNextStartedActivity().getStringExtra("posts_id"));

        // A stranger's card offers "添加好友". Sending the popup's note shows a toast, and the author
        // then accepts the request on the server with handle_type 1.
        assertEquals("添加好友", card.getbtn_right().getText().toString());
        click(card, R.id.act_title_main_right);
        ((EditText) latestPop().getContentView().findViewById(R.id.pop_desc_edit)).setText("一起爬山");
        latestPop().getContentView().findViewById(R.id.pop_desc_btn_left).performClick();
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(200, post("v1/friend/applyHandle", "token", authorToken, "user_id", otherUid, "handle_type", "1").getInt("code"));

        // A card rebuilt after the acceptance shows "删除好友".
        card = Robolectric.buildActivity(PersonCardActivity.class, toCard).setup().get();
        assertEquals("删除好友", card.getbtn_right().getText().toString());
        // The remark set in the popup shows on the card as "备注：山友".
        click(card, R.id.act_person_card_bz);
        ((EditText) latestPop().getContentView().findViewById(R.id.pop_desc_edit)).setText("山友");
        latestPop().getContentView().findViewById(R.id.pop_desc_btn_left).performClick();
        assertEquals("备注：山友", text(card.getWindow().getDecorView(), R.id.act_person_card_beizhu));

        // The chat opens through a rong: URI whose targetId is the author and whose title is the
        // remark just set.
        click(card, R.id.act_person_card_send);
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals(author, chat.getData().getQueryParameter("targetId"));
        assertEquals("山友", chat.getData().getQueryParameter("title"));
        click(card, R.id.act_person_card_bj);
        assertEquals(UnusualMessageActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        click(card, R.id.act_person_card_report);
        assertEquals(ReportActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // The title button now removes the friend and finishes the card; a further removal by the
        // second account then gets code 400.
        click(card, R.id.act_title_main_right);
        assertTrue(card.isFinishing());
        assertEquals(400, post("v1/friend/remove", "token", otherToken, "user_id", author).getInt("code"));
    }
}
