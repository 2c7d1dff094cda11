/*
 * Robolectric tests that drive the publish screen, the one-key template screen and the main
 * screen's one-key button, then read what TestSupport's server stored. setUp resets shared state
 * through TestSupport.setUp, clears the static MainActivity.addr_id, puts a city, area and area id
 * into MyApp.sp, grants camera and storage permissions, and registers this instance on the default
 * EventBus so String events land in events. Each test logs in before it reaches a screen that
 * needs a login. It then checks toasts, whether the activity finishes, and the fields of the last
 * stored post or saved template. tearDown unregisters the instance so a later test's EventBus does
 * not deliver to it.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.commom.Constans;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.welretro.tm.welretro.TestSupport.addPhotos;
import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.image;
import static com.welretro.tm.welretro.TestSupport.largeImage;
import static com.welretro.tm.welretro.TestSupport.post;
import static com.welretro.tm.welretro.TestSupport.refuseStorageTwice;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a post, editing the one-key template and publishing it with one tap.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Collects every String posted on the default EventBus while this instance is registered.
     * Tests look for "oneFragment" in it to confirm that a successful publish posted that event.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // addr_id is static, so a value set by an earlier test, such as "440106002" in the photo
        // test, would otherwise carry over. With it null, the stored region comes from the AREA_ID
        // preference.
        MainActivity.addr_id = null;
        // City and area are later expected joined with one space as the post's position, and
        // AREA_ID is expected as its region.
        MyApp.sp.putString(Constans.CITY, "广州市");
        MyApp.sp.putString(Constans.AREA, "天河区");
        MyApp.sp.putString(Constans.AREA_ID, "440106");
        // With both permissions granted, the photo grids open without a prompt. The permission
        // test refuses storage on its own through refuseStorageTwice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the newest stored post. It throws if the server holds none, so call it only after a
     * publish has succeeded.
     */
    private static Map<String, Object> lastPost() {
        List<Map<String, Object>> posts = server.posts();
        return posts.get(posts.size() - 1);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A publish tap while logged out must go to login. The same tap after logging in opens
     * FBActivity, and a post without body text is refused before one with text is stored.
     */
    @Test
    public void aTextPostIsPublishedForTheLocatedAreaFromMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.act_main_fb);
        // getNextStartedActivity consumes the login intent, so the call after the second tap
        // returns the publish screen's intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.loggedIn();
        click(main, R.id.act_main_fb);
        Intent started = shadowOf(main).getNextStartedActivity();
        // The activity is built from the exact intent MainActivity started, so any extras it set
        // reach FBActivity.
        FBActivity fb = Robolectric.buildActivity(FBActivity.class, started).setup().get();

        type(fb, R.id.act_fb_title, "找猫");
        click(fb, R.id.act_title_main_right);
        // A title alone is rejected with the missing-content toast, and nothing is sent.
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.act_fb_content, "橘猫走丢了");
        // Counted after the rejected attempt, so the +1 check below covers only the successful
        // publish.
        int before = server.posts().size();
        click(fb, R.id.act_title_main_right);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());
        assertTrue(events.contains("oneFragment"));
        assertEquals(before + 1, server.posts().size());
        Map<String, Object> post = lastPost();
        assertEquals("找猫", post.get("title"));
        // addr_id is null here, so region is the AREA_ID preference and position is "广州市" + " " +
        // "天河区".
        assertEquals("440106", post.get("region"));
        assertEquals("广州市 天河区", post.get("position"));
        // With no photos attached, picture is stored as an empty string, not null.
        assertEquals("", post.get("picture"));
    }

    @Test
    public void aPostWithPhotosUploadsThemForTheChosenArea() throws Exception {
        TestSupport.loggedIn();
        // A set addr_id takes the place of the AREA_ID preference: the stored region below is this
        // value, not "440106".
        MainActivity.addr_id = "440106002";
        FBActivity fb = Robolectric.buildActivity(FBActivity.class).setup().get();
        addPhotos(fb, R.id.act_fb_grid, image("a.png", Color.RED), image("b.png", Color.BLUE));
        type(fb, R.id.act_fb_title, "二手书");
        type(fb, R.id.act_fb_content, "两本");
        click(fb, R.id.act_title_main_right);

        assertTrue(fb.isFinishing());
        Map<String, Object> post = lastPost();
        assertEquals("440106002", post.get("region"));
        String pictures = (String) post.get("picture");
        // picture holds one comma-separated name per photo, two here, and each keeps its local
        // file name.
        assertEquals(2, pictures.split(",").length);
        assertTrue(pictures.contains("a.png") && pictures.contains("b.png"));
    }

    @Test
    public void aPictureOverTwoHundredKilobytesIsCompressedAndPublished() throws Exception {
        TestSupport.loggedIn();
        // The size is taken before publishing. Comparing it afterwards shows the upload was
        // written elsewhere and the source file was not overwritten.
        File photo = largeImage("photo.png");
        long size = photo.length();
        FBActivity fb = Robolectric.buildActivity(FBActivity.class).setup().get();
        addPhotos(fb, R.id.act_fb_grid, photo.getAbsolutePath());
        type(fb, R.id.act_fb_title, "旧相机");
        type(fb, R.id.act_fb_content, "九成新");
        click(fb, R.id.act_title_main_right);

        assertTrue(fb.isFinishing());
        // The stored name ends in .jpg although the source is a png, which shows the upload is the
        // re-encoded copy.
        assertTrue(((String) lastPost().get("picture")).endsWith(".jpg"));
        assertEquals("the user's own picture stays as it was", size, photo.length());
    }

    @Test
    public void thePhotoPopsWaitForBothPermissions() throws Exception {
        TestSupport.loggedIn();
        FBActivity fb = Robolectric.buildActivity(FBActivity.class).setup().get();
        // Item 0 of the grid is what opens the photo pop. refuseStorageTwice receives the click as
        // a callback so it can repeat it, and the same check then runs on the template grid.
        refuseStorageTwice(fb, () -> ((GridView) fb.findViewById(R.id.act_fb_grid)).performItemClick(null, 0, 0));
        OnkeyActivity onekey = openTemplate();
        refuseStorageTwice(onekey, () -> ((GridView) onekey.findViewById(R.id.act_one_key_grid)).performItemClick(null, 0, 0));
    }

    /** Opens OnkeyActivity and waits until the saved template is shown. */
    private static OnkeyActivity openTemplate() throws Exception {
        // setup returns before the saved template arrives, so the helper runs the looper until the
        // grid view exists.
        OnkeyActivity onekey = Robolectric.buildActivity(OnkeyActivity.class).setup().get();
        idleUntil(() -> onekey.findViewById(R.id.act_one_key_grid) != null);
        return onekey;
    }

    /**
     * The right title button opens a popup, and these tests rely on its pop_onekey_cancel button
     * to finish the save (the save toast and finishing follow).
     */
    private static void save(OnkeyActivity onekey) {
        click(onekey, R.id.act_title_main_right);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_onekey_cancel).performClick();
    }

    /**
     * Three opens of the template screen: the first is empty and saves two pictures, the second
     * adds a large one, and the third must show all three in order.
     */
    @Test
    public void theTemplateKeepsItsPicturesAndAddsNewOnes() throws Exception {
        TestSupport.loggedIn();
        OnkeyActivity onekey = openTemplate();
        assertEquals("", ((EditText) onekey.findViewById(R.id.act_one_key_name)).getText().toString());
        type(onekey, R.id.act_one_key_name, "家教");
        type(onekey, R.id.act_one_key_content, "数学辅导");
        addPhotos(onekey, R.id.act_one_key_grid, image("c.png", Color.GREEN), image("d.png", Color.YELLOW));
        save(onekey);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(onekey.isFinishing());

        // Reopening reads the template back from the server, so the saved name proves the first
        // save reached it.
        onekey = openTemplate();
        assertEquals("家教", ((EditText) onekey.findViewById(R.id.act_one_key_name)).getText().toString());
        File large = largeImage("e.png");
        long size = large.length();
        addPhotos(onekey, R.id.act_one_key_grid, large.getAbsolutePath());
        save(onekey);
        assertEquals("the user's own picture stays as it was", size, large.length());
        assertTrue(onekey.isFinishing());
        // Checked on the finishing activity: four adapter items with three pictures, so saving
        // does not clear the grid.
        assertEquals("saving leaves the grid as it is", 4,
                ((GridView) onekey.findViewById(R.id.act_one_key_grid)).getAdapter().getCount());

        onekey = openTemplate();
        GridView grid = onekey.findViewById(R.id.act_one_key_grid);
        assertEquals(4, grid.getAdapter().getCount());
        // Items 0 and 1 are the first two pictures, in either order. Item 2 is the large one,
        // stored as a .jpg after compression.
        String kept = grid.getAdapter().getItem(0) + "," + grid.getAdapter().getItem(1);
        assertTrue(kept.contains("c.png") && kept.contains("d.png"));
        assertTrue(((String) grid.getAdapter().getItem(2)).endsWith(".jpg"));
    }

    @Test
    public void reopeningTheAlbumKeepsTheServerPicturesAndUploadsOnlyTheNewOne() throws Exception {
        TestSupport.loggedIn();
        String token = MyApp.sp.getString(Constans.TOKEN, "");
        // Seeds the template straight on the server with two already-uploaded paths, so the grid
        // opens with two server pictures.
        post("v1/usercenter/saveQuickInfo", "token", token, "title", "家教", "content", "数学辅导", "picurl", "uploads/1_a.png,uploads/2_b.png");
        OnkeyActivity onekey = openTemplate();
        GridView grid = onekey.findViewById(R.id.act_one_key_grid);
        // Position 2 is the item after the two pictures. Its popup's pop_more_exit button starts
        // the picker for a result.
        grid.performItemClick(null, 2, 2);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_more_exit).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(onekey).getNextStartedActivityForResult();
        ArrayList<String> chosen = picker.intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        // The picker is preselected with the two server pictures. The test appends one local file,
        // so the result holds three paths.
        assertEquals(2, chosen.size());
        chosen.add(image("f.png", Color.RED));
        shadowOf(onekey).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, chosen));
        // The adapter updates after the result is handled, so the test waits for four items before
        // saving.
        idleUntil(() -> grid.getAdapter().getCount() == 4);
        save(onekey);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String[] pictures = post("v1/usercenter/getQuickInfo", "token", token).getJSONObject("data").getString("picture").split(",");
        assertEquals(3, pictures.length);
        String kept = pictures[0] + "," + pictures[1];
        assertTrue(kept.contains("uploads/1_a.png") && kept.contains("uploads/2_b.png"));
        // The two server paths are stored unchanged. Only the new file is uploaded, under a name
        // ending in "_f.png".
        assertTrue(pictures[2].endsWith("_f.png"));
    }

    @Test
    public void oneKeyPublishesTheSavedTemplateOrShowsWhyNot() throws Exception {
        String token;
        TestSupport.loggedIn();
        token = MyApp.sp.getString(Constans.TOKEN, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int before = server.posts().size();
        click(main, R.id.act_main_onekey);
        // With no template saved, one-key shows a toast and stores nothing, so the post count
        // stays the same.
        assertEquals("请先编辑一键发布的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.posts().size());

        // Saving a template with an empty picurl through the API is enough for one-key to publish
        // it. With addr_id null, the region is AREA_ID.
        post("v1/usercenter/saveQuickInfo", "token", token, "title", "修电脑", "content", "上门", "picurl", "");
        click(main, R.id.act_main_onekey);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("oneFragment"));
        assertEquals("修电脑", lastPost().get("title"));
        assertEquals("440106", lastPost().get("region"));
    }
}
