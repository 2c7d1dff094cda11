/*
 * Each test resets shared state through TestSupport.setUp and then starts the launcher activity
 * under Robolectric, as the system would. The first test waits for the left image to load, checks
 * that the four tab titles are among the visible texts and saves a 1080×1920 screenshot. The
 * second test saves a logged-in session before launch. It then checks that the app stores a Rong
 * token the server accepts.
 */
package com.welretro.tm.welretro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretro.tm.welretro.commom.Constans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program's start, as README.md runs it: the replacement server, then the app (MyApp, then the
 * launcher activity). It prints the texts of the first screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent's component, so the test follows whichever
        // activity the manifest marks as launcher; setup() takes it through create to visible.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views that are hidden or gone are skipped with all their children, so only texts a user
        // could see are gathered; empty texts are left out as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 1080×1920 gives the picture a known
        // size and every view bounds to draw in.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void theFirstScreenShowsTheTabsAndTheLeftImage() throws Exception {
        Activity main = launch();
        ImageView left = main.findViewById(R.id.act_main_left_img);
        // The image arrives after launch, so the main looper runs until the view has a drawable
        // before any text is read.
        idleUntil(() -> left.getDrawable() != null);

        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("First screen: " + texts);
        assertTrue(texts.containsAll(Arrays.asList("首页", "朋友", "消息", "我的")));
        File png = new File("target/start.png");
        screenshot(main, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void aSavedSessionConnectsToRongAtStart() throws Exception {
        TestSupport.loggedIn();
        launch();

        // The looper runs until a token has been saved. The server is then asked directly whether
        // it accepts that token, with code 200 as the answer.
        idleUntil(() -> !MyApp.sp.getString(Constans.RY_TOKEN, "").isEmpty());
        assertEquals(200, post("im/connect", "token", MyApp.sp.getString(Constans.RY_TOKEN, "")).getInt("code"));
    }
}
