/*
 * Robolectric tests of ReplayActivity against TestSupport's server. setUp resets state, logs in,
 * grants camera, storage and audio permissions, and publishes a post through the app, keeping its
 * id in postId so every reply targets a stored post. openReply builds the screen from an intent
 * carrying that id plus an optional floor id, person id and label. Each test types text, adds
 * emoji, photos or a recording, taps the right title button, and reads the newest entry of
 * server.replies().
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sj.emoji.EmojiSpan;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.commom.Constans;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.image;
import static com.welretro.tm.welretro.TestSupport.largeImage;
import static com.welretro.tm.welretro.TestSupport.publishThroughApp;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Replying to a post published through the app: text with emoji, to a floor and a person, with
 * photos and a voice clip, and the screen's own checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {
    /**
     * The id string returned by publishThroughApp. The reply-count check uses it as a 1-based
     * index into server.posts().
     */
    private String postId;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        postId = publishThroughApp("周末爬山", "有人一起吗");
    }

    /**
     * All nulls mean a reply to the post itself. pid is the floor reply's id, and pidReply is the
     * user being answered on that floor; the tests expect them stored as reply_pid and
     * reply_userid.
     */
    private ReplayActivity openReply(String pid, String pidReply, String to) {
        Intent intent = new Intent().putExtra("posts_id", postId).putExtra("PID", pid)
                .putExtra("pid_reply", pidReply).putExtra(Constans.TZDETAIL_TO, to);
        return Robolectric.buildActivity(ReplayActivity.class, intent).setup().get();
    }

    /**
     * Newest stored reply. It throws when there is none, so call it only after a send succeeded.
     */
    private static Map<String, Object> lastReply() {
        List<Map<String, Object>> replies = server.replies();
        return replies.get(replies.size() - 1);
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.act_replay_content)).setText(text);
    }

    /** Holds the record button for the given time. */
    private static void record(ReplayActivity reply, long millis) {
        View button = reply.findViewById(R.id.act_replay_luying_ig);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. Both events
        // share downTime, and the release's eventTime is now + millis.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advances the main looper clock by the hold time, so timers started on press have run
        // before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs whatever the release posted, such as the length check and the time label. Clips are
        // shown in whole seconds: 2500 gives "2S", 1500 gives "1".
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextReplyWithTwoEmojiReachesThePostEncoded() throws Exception {
        ReplayActivity reply = openReply(null, null, null);
        type(reply, "好看");
        click(reply, R.id.act_replay_ig1);
        // ig1 opens a popup whose content is a ScrollView wrapping one ViewGroup of emoji views.
        // Children 0 and 5 add two emoji.
        ViewGroup emoji = (ViewGroup) ((ScrollView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        emoji.getChildAt(0).performClick();
        emoji.getChildAt(5).performClick();

        Editable text = ((EditText) reply.findViewById(R.id.act_replay_content)).getText();
        // Two typed characters, so the two emoji account for the other four chars. Each emoji is
        // marked with one EmojiSpan.
        assertEquals(4 + 2, text.length());
        assertEquals(2, text.getSpans(0, text.length(), EmojiSpan.class).length);
        click(reply, R.id.act_title_main_right);

        assertTrue(reply.isFinishing());
        // The screen finishes with result code 1 for its caller.
        assertEquals(1, shadowOf(reply).getResultCode());
        Map<String, Object> stored = lastReply();
        assertEquals(Integer.valueOf(postId), stored.get("posts_id"));
        // reply_content is the whole text, emoji included, URL-encoded as UTF-8.
        assertEquals(URLEncoder.encode(text.toString(), "UTF-8"), stored.get("reply_content"));
        // The post's replycount is stored as the string "1" after its first reply.
        assertEquals("1", server.posts().get(Integer.parseInt(postId) - 1).get("replycount"));
    }

    @Test
    public void aReplyToAFloorAndToAPersonOnItKeepsTheirIds() throws Exception {
        ReplayActivity floor = openReply(null, null, null);
        type(floor, "第一");
        click(floor, R.id.act_title_main_right);
        // The first reply becomes the floor. Its id and author are read from the stored record for
        // the replies below.
        String floorId = String.valueOf(lastReply().get("id"));
        String floorAuthor = (String) lastReply().get("user_id");

        ReplayActivity toFloor = openReply(floorId, null, "此楼");
        // When replying to a floor, ig2, the button that opens the photo picker, is hidden.
        assertEquals(View.GONE, toFloor.findViewById(R.id.act_replay_ig2).getVisibility());
        type(toFloor, "同意");
        click(toFloor, R.id.act_title_main_right);
        assertEquals(floorId, lastReply().get("reply_pid"));
        // With no person id, reply_userid is stored as an empty string, not null.
        assertEquals("", lastReply().get("reply_userid"));

        ReplayActivity toPerson = openReply(floorId, floorAuthor, "楼主");
        type(toPerson, "你好");
        click(toPerson, R.id.act_title_main_right);
        assertEquals(floorId, lastReply().get("reply_pid"));
        assertEquals(floorAuthor, lastReply().get("reply_userid"));
        // posts_id stays the post's id for replies to floors and to persons.
        assertEquals(floor.getIntent().getStringExtra("posts_id"), String.valueOf(lastReply().get("posts_id")));
    }

    @Test
    public void photosAndAVoiceClipAreStoredWithTheReply() throws Exception {
        ReplayActivity reply = openReply(null, null, null);
        File large = largeImage("q.png");
        long size = large.length();
        click(reply, R.id.act_replay_ig2);
        ShadowActivity.IntentForResult picker = shadowOf(reply).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        // Simulates the picker returning one small and one large picture under
        // KEY_SELECTED_PHOTOS.
        shadowOf(reply).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(image("p.png", Color.RED), large.getAbsolutePath()))));
        RecyclerView grid = reply.findViewById(R.id.act_replay_grid);
        // The grid updates after the result is handled, so the test waits for both items.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        click(reply, R.id.act_replay_ig3);
        // ig3 shows the recording panel before the record button is used.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.act_replay_luying_L).getVisibility());
        record(reply, 2500);
        assertEquals("2S", ((TextView) reply.findViewById(R.id.act_replay_time)).getText().toString());
        click(reply, R.id.act_title_main_right);

        assertTrue(reply.isFinishing());
        Map<String, Object> stored = lastReply();
        assertEquals(2, ((String) stored.get("reply_picture")).split(",").length);
        // The large picture was compressed to a separate upload, so its file size on disk is
        // unchanged.
        assertEquals("the user's own picture stays as it was", size, large.length());
        assertTrue(((String) stored.get("reply_audio")).startsWith("uploads/"));
        // reply_audio_time is the whole seconds of the 2500 ms hold, sent as "2".
        assertEquals("2", stored.get("reply_audio_time"));
    }

    @Test
    public void anEmptyReplyOrAShortClipSendsNothingOfIt() throws Exception {
        int before = server.replies().size();
        ReplayActivity reply = openReply(null, null, null);
        // With no text, photo or clip, sending neither finishes the screen nor stores a reply.
        click(reply, R.id.act_title_main_right);
        assertFalse(reply.isFinishing());
        assertEquals(before, server.replies().size());

        click(reply, R.id.act_replay_ig3);
        // A 500 ms hold is rejected with the too-short toast, and the clip panel yy_L stays
        // hidden.
        record(reply, 500);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reply.findViewById(R.id.act_replay_yy_L).getVisibility());
        click(reply, R.id.act_title_main_right);
        assertEquals(before, server.replies().size());

        // A 1500 ms clip is kept, and a later 400 ms one is rejected without replacing it, so "1"
        // is stored.
        record(reply, 1500);
        record(reply, 400);
        type(reply, "听听");
        click(reply, R.id.act_title_main_right);
        assertTrue(reply.isFinishing());
        assertEquals("the good clip stays", "1", lastReply().get("reply_audio_time"));
    }
}
