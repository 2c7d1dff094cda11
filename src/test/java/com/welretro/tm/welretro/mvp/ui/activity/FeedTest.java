/*
 * Robolectric tests of the main feed, the full first-zone list and post search, fed by posts that
 * a freshly registered account publishes straight to the test server. setUp clears
 * MainActivity.addr_id and puts each test in its own area code, and publish then writes a zone
 * (seat) onto the stored post. The titles and remaining helpers bind every row of a list in turn
 * to read it. The EventBus events "oneFragment" and SelectAddressBean make a built MainActivity
 * reload its feed, and returning from OneListActivity refreshes the banner.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.bean.SelectAddressBean;
import com.welretro.tm.welretro.commom.Constans;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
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
 * The home feed of an area, the full first-zone list and post search.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Static, so it keeps counting across test instances; each setUp takes the next of the five
     * area codes.
     */
    private static int areas;
    private String area;
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // Static state that one test sets to "330106", so it is cleared before each test.
        MainActivity.addr_id = null;
        // Each test publishes in a town of its own, so earlier tests' posts stay out of its feed.
        area = new String[]{"110101001", "110101002", "110105001", "110105002", "440305001"}[areas++];
        MyApp.sp.putString(Constans.AREA_ID, area);
        token = loginOnServer(registerOnServer("secret1"), "secret1").getJSONObject("data").getString("token");
    }

    /** Posts from another device in an area, with the zone the post has been upgraded to. */
    private String publish(String title, String region, int seat) throws Exception {
        // The post is placed in the given region; the zone is set afterwards on the stored map,
        // since the add request carries none.
        post("v1/posts/add", "token", token, "title", title, "content", title + "的内容", "adcode", region, "position", "北京市");
        Map<String, Object> stored = server.posts().get(server.posts().size() - 1);
        // Seat 1 is the banner zone, 2 and 3 are list zones in the tests below.
        stored.put("seat", seat);
        return String.valueOf(stored.get("id"));
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.item_one_fragment_2_title);
            // A row without a title view is the first-zone banner row and is recorded as "banner".
            titles.add(title == null ? "banner" : title.getText().toString());
        }
        return titles;
    }

    /** The remaining-hours text of each post row, the rows bound one after another as in scrolling. */
    private static List<String> remaining(RecyclerView list) {
        // The banner row has no hours view and is skipped, so the list holds one entry per post
        // row.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView hours = row(list, i).findViewById(R.id.item_one_fragment_2_sy);
            if (hours != null) {
                texts.add(hours.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theFeedShowsTheAreasZonesPageAfterPageAndReloads() throws Exception {
        // The first page shows the banner row, the zone-2 row and 10 zone-3 posts (12 entries),
        // newest first, so "三区24" is among them.
        String banner = publish("置顶", area, 1);
        publish("二区", area, 2);
        for (int i = 0; i < 25; i++) {
            publish("三区" + i, area, 3);
        }
        publish("别处", "330106001", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.act_lrecycler);
        List<String> shown = titles(feed);
        assertEquals("banner", shown.get(0));
        assertTrue(shown.contains("二区"));
        assertTrue(shown.contains("三区24"));
        assertEquals(1 + 1 + 10, shown.size());
        // Two scrolls load the other 15 zone-3 posts: 1 + 1 + 25 = 27 entries. The post published
        // in another area never appears.
        scrollToEnd(feed);
        scrollToEnd(feed);
        shown = titles(feed);
        assertEquals(1 + 1 + 25, shown.size());
        assertTrue(shown.contains("三区0"));
        assertFalse(shown.contains("别处"));

        row(feed, 0).findViewById(R.id.item_banner_L).performClick();
        assertEquals(banner, shadowOf(main).getNextStartedActivity().getStringExtra("posts_id"));
        row(feed, 1).findViewById(R.id.item_one_fragment_2_main).performClick();
        assertEquals(TZDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        publish("新帖", area, 3);
        // "oneFragment" reloads the current area. Setting addr_id to "330106" and posting
        // SelectAddressBean switches the feed to that area, where the other post lives.
        EventBus.getDefault().post("oneFragment");
        assertTrue(titles(feed).contains("新帖"));
        MainActivity.addr_id = "330106";
        EventBus.getDefault().post(new SelectAddressBean());
        assertTrue(titles(feed).contains("别处"));
    }

    @Test
    public void theFullListPagesTheFirstZoneAndRefreshesTheFeedOnReturn() throws Exception {
        // 11 first-zone posts: the full list shows 10 and loads the 11th on scrolling.
        for (int i = 0; i < 11; i++) {
            publish("一区" + i, area, 1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.act_lrecycler);
        row(feed, 0).findViewById(R.id.item_banner_more).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OneListActivity.class.getName(), toList.intent.getComponent().getClassName());
        OneListActivity list = Robolectric.buildActivity(OneListActivity.class, toList.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_lrecycler);
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollToEnd(rows);
        assertEquals(11, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();
        assertEquals(TZDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A 12th post published before returning shows up because the result sent back to
        // MainActivity reloads the banner, whose pager then has 12 pages.
        publish("一区新", area, 1);
        list.finish();
        shadowOf(main).receiveResult(toList.intent, shadowOf(list).getResultCode(), null);
        ViewGroup banner = row(feed, 0).findViewById(R.id.item_one_fragment_1_banner);
        assertEquals(12, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void searchFindsPostsByKeywordPageAfterPage() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Even and odd posts go to different areas; the search still finds all 12, 10 on the
            // first page and 2 after scrolling.
            publish("自行车" + i, i % 2 == 0 ? area : "330106001", 3);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.act_main_search);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView results = search.findViewById(R.id.act_search_recycler);
        // Searching with an empty box only shows a toast and binds no rows.
        click(search, R.id.act_search_btn);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.act_search_edit)).setText("自行车");
        click(search, R.id.act_search_btn);
        assertEquals(10, results.getAdapter().getItemCount());
        scrollToEnd(results);
        assertEquals(12, results.getAdapter().getItemCount());
        row(results, 0).findViewById(R.id.item_one_fragment_2_main).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(TZDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void onlyAPostWithAValidTimeShowsItsHoursInTheFeedAndInSearch() throws Exception {
        // Only this post gets a valid_time of "5", so only its row shows remaining hours.
        publish("限时单车", area, 3);
        server.posts().get(server.posts().size() - 1).put("valid_time", "5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.act_lrecycler);
        assertEquals(Arrays.asList("剩余5小时"), remaining(feed));
        publish("普通单车", area, 3);
        EventBus.getDefault().post("oneFragment");
        // The newer post without a valid time comes first with empty hours text; the search for
        // "单车" lists the two in the same order.
        assertEquals(Arrays.asList("", "剩余5小时"), remaining(feed));

        click(main, R.id.act_main_search);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView results = search.findViewById(R.id.act_search_recycler);
        EditText keywords = search.findViewById(R.id.act_search_edit);
        keywords.setText("限时单车");
        click(search, R.id.act_search_btn);
        assertEquals(Arrays.asList("剩余5小时"), remaining(results));
        keywords.setText("单车");
        click(search, R.id.act_search_btn);
        assertEquals(Arrays.asList("", "剩余5小时"), remaining(results));
    }
}
