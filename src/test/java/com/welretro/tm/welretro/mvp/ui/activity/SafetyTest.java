/*
 * Robolectric tests of ReportActivity for a user and for a group, of MapActivity showing a post's
 * place, and of UnusualMessageActivity listing one user's marked chat messages. setUp resets state
 * and logs in. Reports are read from server.reports(). Marked chats are seeded straight on the
 * server through mark, which posts the same message list a chat screen would send. The marked-chat
 * test pages through eleven marks and opens one of them in MessageTalkActivity.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.bean.GroupInfo;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.commom.Constans;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.loginOnServer;
import static com.welretro.tm.welretro.TestSupport.post;
import static com.welretro.tm.welretro.TestSupport.registerOnServer;
import static com.welretro.tm.welretro.TestSupport.row;
import static com.welretro.tm.welretro.TestSupport.scrollToEnd;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reporting a user or a group, a post's place, and a user's marked chat messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.loggedIn();
    }

    /**
     * Newest stored report. It throws if none exists, so call it only after a report was sent.
     */
    private static Map<String, Object> lastReport() {
        List<Map<String, Object>> reports = server.reports();
        return reports.get(reports.size() - 1);
    }

    private static String uidOf(String mobile) throws Exception {
        // Logs in with "secret1", which must be the password passed to registerOnServer. The uid
        // comes from the response's data object.
        return loginOnServer(mobile, "secret1").getJSONObject("data").getString("uid");
    }

    @Test
    public void aUserIsReportedWithAReasonOnly() throws Exception {
        // registerOnServer returns the mobile used, and logging in with it gives the uid that the
        // report must target.
        String reported = uidOf(registerOnServer("secret1"));
        MyInfoBean info = new MyInfoBean();
        info.setNickname("捣乱的人");
        info.setAvatar("");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("user_id", reported).putExtra("info", info)).setup().get();
        // The reported user's name shown on screen comes from the MyInfoBean extra's nickname.
        assertEquals("捣乱的人", ((TextView) report.findViewById(R.id.act_report_name)).getText().toString());

        int before = server.reports().size();
        click(report, R.id.act_title_main_right);
        // An empty reason is refused with a toast, and the report count stays the same.
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.reports().size());

        ((EditText) report.findViewById(R.id.act_report_content)).setText("发广告");
        click(report, R.id.act_title_main_right);
        assertTrue(report.isFinishing());
        assertEquals("user", lastReport().get("type"));
        assertEquals(reported, lastReport().get("target"));
        // The report is stored with type "user", the uid as target, and the reason as typed, not
        // URL-encoded.
        assertEquals("发广告", lastReport().get("content"));
    }

    @Test
    public void aGroupIsReportedAsAGroup() {
        // GroupInfo is built with Gson from its JSON keys. The group_id extra "7" becomes the
        // report target with type "group".
        GroupInfo group = new Gson().fromJson("{\"group_name\":\"登山队\",\"group_icon\":\"\"}", GroupInfo.class);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("group_id", "7").putExtra("group_info", group)).setup().get();
        assertEquals("登山队", ((TextView) report.findViewById(R.id.act_report_name)).getText().toString());
        ((EditText) report.findViewById(R.id.act_report_content)).setText("违规");
        click(report, R.id.act_title_main_right);
        assertEquals("group", lastReport().get("type"));
        assertEquals("7", lastReport().get("target"));
    }

    @Test
    public void aPostsPlaceIsShown() {
        // A TieziBean built from JSON. MapActivity shows its position text unchanged.
        TieziBean post = new Gson().fromJson("{\"id\":3,\"seat\":1,\"position\":\"广州市 天河区\"}", TieziBean.class);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("tieziBean", post)).setup().get();
        assertEquals("广州市 天河区", ((TextView) map.findViewById(R.id.act_map_position)).getText().toString());
    }

    /** Marks a message of the other user, sent between two others, as a chat screen would. */
    private static void mark(String token, String marked, String other, String text) throws Exception {
        // Two messages: one from other with is_sign 0, then one from marked with is_sign 1
        // carrying text. Both contents are URL-encoded as UTF-8.
        JSONArray list = new JSONArray()
                .put(new JSONObject().put("content", URLEncoder.encode("你好", "UTF-8")).put("is_sign", 0).put("time", "1700000000").put("user_id", other))
                .put(new JSONObject().put("content", URLEncoder.encode(text, "UTF-8")).put("is_sign", 1).put("time", "1700000060").put("user_id", marked));
        // The list goes under "msg" as a JSON string together with the marked user's uid.
        post("v1/chat/sign", "token", token, "msg", new JSONObject().put("uid", marked).put("list", list).toString());
    }

    @Test
    public void aUsersMarkedChatsArePagedAndOpenTheExchange() throws Exception {
        String token = MyApp.sp.getString(Constans.TOKEN, "");
        String viewer = MyApp.sp.getString(Constans.UID, "");
        String marked = uidOf(registerOnServer("secret1"));
        // Eleven marks, one more than the ten rows expected on the first page.
        for (int i = 0; i < 11; i++) {
            mark(token, marked, viewer, "骂人的话" + i);
        }
        UnusualMessageActivity activity = Robolectric.buildActivity(UnusualMessageActivity.class,
                new Intent().putExtra("user_id", marked)).setup().get();
        RecyclerView list = activity.findViewById(R.id.act_lrecycler);
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 0 holds the last mark sent, "骂人的话10", so the list shows newest first.
        assertEquals("骂人的话10", ((TextView) row(list, 0).findViewById(R.id.item_unusual_message_content)).getText().toString());

        scrollToEnd(list);
        // Scrolling to the end loads the second page, which holds the one remaining mark.
        assertEquals(11, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        MessageTalkActivity talk = Robolectric.buildActivity(MessageTalkActivity.class, started).setup().get();
        RecyclerView messages = talk.findViewById(R.id.act_recycler);
        // Opening a row shows the two-message exchange: the other user's message at 0, the marked
        // text at 1. The name in row 0 must not be empty.
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("骂人的话10", ((TextView) row(messages, 1).findViewById(R.id.item_message_talk_content)).getText().toString());
        assertFalse(((TextView) row(messages, 0).findViewById(R.id.item_message_talk_name)).getText().toString().isEmpty());
    }
}
