package com.welretro.tm.welretro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.internal.DebouncingOnClickListener;

import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.activity.FBActivity;

import me.iwf.photopicker.PhotoPicker;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one replacement server for the whole run, requests made synchronous, and
 * helpers to wait for the main looper and to talk to the server directly.
 */
public final class TestSupport {
    public static final Server server;
    private static final AtomicInteger mobiles = new AtomicInteger();

    static {
        try {
            server = new Server();
            server.start(Server.DEFAULT_PORT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestSupport() {
    }

    /**
     * Runs each request on the calling thread and delivers its result at once, and lets ButterKnife
     * take taps again (its flag waits for a looper task that an earlier test may have dropped), and
     * gives each test a fresh EventBus, without the subscribers of earlier tests' screens.
     */
    public static void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (work of other threads may post to it). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    /**
     * Taps a view once the main looper has run, as ButterKnife takes no second tap before that.
     */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** A row of a list, once the list has been laid out with that row in sight. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Scrolls a list, laid out 300 pixels high, to its end, as a reader does to load more. */
    public static void scrollToEnd(RecyclerView list) {
        row(list, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 1000000);
    }

    /** Adds pictures through the grid's add cell, the photo pop and the album picker. */
    public static void addPhotos(Activity activity, int gridId, String... paths) throws Exception {
        GridView grid = activity.findViewById(gridId);
        int before = grid.getAdapter().getCount();
        grid.performItemClick(null, before - 1, before - 1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.pop_more_exit).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(paths))));
        idleUntil(() -> grid.getAdapter().getCount() == before + paths.length);
    }

    /** Saves a session of a new account, as logging in does, and returns the account's mobile. */
    public static String loggedIn() throws Exception {
        String mobile = registerOnServer("secret1");
        JSONObject session = loginOnServer(mobile, "secret1").getJSONObject("data");
        MyApp.sp.putString(Constans.TOKEN, session.getString("token"));
        MyApp.sp.putString(Constans.UID, session.getString("uid"));
        return mobile;
    }

    /**
     * Publishes a text post for the current area through FBActivity, as the app does, and returns
     * the new post's id.
     */
    public static String publishThroughApp(String title, String content) {
        Activity fb = Robolectric.buildActivity(FBActivity.class).setup().get();
        ((EditText) fb.findViewById(R.id.act_fb_title)).setText(title);
        ((EditText) fb.findViewById(R.id.act_fb_content)).setText(content);
        click(fb, R.id.act_title_main_right);
        List<Map<String, Object>> posts = server.posts();
        Map<String, Object> post = posts.get(posts.size() - 1);
        assertTrue(title.equals(post.get("title")));
        return String.valueOf(post.get("id"));
    }

    /** A one-colour PNG in the cache folder, as the camera or the album hands it on. */
    public static String image(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A PNG of coloured noise over 200 KB in the cache folder, large enough to be compressed. */
    public static File largeImage(String name) throws Exception {
        int[] noise = new int[600 * 600];
        Random random = new Random(7);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(noise, 600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 200 * 1024);
        return file;
    }

    /**
     * Answers the screen's latest permission request, one result for each permission it asked, as
     * the system's dialog does.
     */
    public static void answerPermissions(Activity activity, int... results) {
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(asked.length, results.length);
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /**
     * Taps what asks for the camera and storage permissions twice: camera granted and storage
     * refused, then storage refused again. The photo pop must not show.
     */
    public static void refuseStorageTwice(Activity activity, Runnable tap) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap.run();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        tap.run();
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** A mobile number no test has used yet. */
    public static String newMobile() {
        return String.format("139%08d", mobiles.incrementAndGet());
    }

    /** Posts a form to the server and returns its envelope. */
    public static JSONObject post(String path, String... nameValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Server.DEFAULT_PORT + "/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Registers an account on the server as another device would, and returns its mobile. */
    public static String registerOnServer(String pwd) throws Exception {
        String mobile = newMobile();
        post("v1/user/registerSendSms", "mobile", mobile);
        post("v1/user/register", "mobile", mobile, "code", server.smsCode("register", mobile), "pwd", pwd);
        return mobile;
    }

    /** Logs in on the server and returns the data of the answer (uid, token ...). */
    public static JSONObject loginOnServer(String mobile, String pwd) throws Exception {
        return post("v1/user/login", "mobile", mobile, "pwd", pwd, "device", "test");
    }
}
