/*
 * Tests how MainActivity's area is chosen: step by step through province, city, district and
 * street; from a location fix, with retry and permission handling; and from the logged-in user's
 * saved areas. Results between screens are passed by hand with receiveResult, using the intents
 * that openAreaChoice and the province screen started. Each test instance registers on the default
 * EventBus and counts the SelectAddressBean events it gets, so a completed choice can be checked
 * to post exactly one. setUp clears the static MainActivity.addr_id, which would otherwise carry
 * over between tests, and tearDown unregisters the instance so it gets no events after its test.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.bean.SelectAddressBean;
import com.welretro.tm.welretro.commom.Constans;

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

import static com.welretro.tm.welretro.TestSupport.answerPermissions;
import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.clickRow;
import static com.welretro.tm.welretro.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the area from MainActivity: by region, by location, and from the saved addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {
    /**
     * The number of SelectAddressBean events delivered to this instance; JUnit makes a new
     * instance for each test, so it starts at 0.
     */
    private int areaChanges;

    @Subscribe
    public void onArea(SelectAddressBean bean) {
        areaChanges++;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // addr_id is static and outlives each test, so it is reset before any activity reads it.
        MainActivity.addr_id = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the default EventBus would keep this instance registered and still deliver
        // events to it after its test.
        EventBus.getDefault().unregister(this);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // row comes from TestSupport; the TextView with the given id is looked up inside the row
        // at that position.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Opens the area choice from MainActivity and returns the started intent. */
    private static ShadowActivity.IntentForResult openAreaChoice(MainActivity main) {
        // Tapping the area label must start ChooseProvinceActivity for a result. The intent
        // returned is used both to build that screen and, later, to feed its result back to
        // MainActivity.
        click(main, R.id.act_main_area);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChooseProvinceActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void choosingARegionStepsDownGoesBackAndReachesMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult toProvince = openAreaChoice(main);
        ChooseProvinceActivity province = Robolectric.buildActivity(ChooseProvinceActivity.class, toProvince.intent).setup().get();
        RecyclerView provinces = province.findViewById(R.id.act_choose_province_recycler);
        // Province row 1 is 广东省; tapping it starts ChooseCityActivity for a result.
        clickRow(provinces, 1);
        assertEquals("广东省", rowText(provinces, 1, R.id.item_address_name));

        ShadowActivity.IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, toCity.intent).setup().get();
        RecyclerView list = city.findViewById(R.id.act_recycler);
        // One RecyclerView shows every level. Tapping row 0 moves one level down: first from
        // cities to districts (row 1 becomes 越秀区), then from districts to streets (row 1 becomes
        // 石牌街道).
        assertEquals("深圳市", rowText(list, 1, R.id.item_address_name));
        clickRow(list, 0);
        assertEquals("越秀区", rowText(list, 1, R.id.item_address_name));
        clickRow(list, 0);
        assertEquals("石牌街道", rowText(list, 1, R.id.item_address_name));
        // Back moves up one level instead of closing the screen, so row 1 shows the districts
        // again.
        city.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("越秀区", rowText(list, 1, R.id.item_address_name));
        clickRow(list, 0);
        // Row 0 leads down to the streets again, and tapping the street in row 1 finishes the
        // screen, because it is the deepest level.
        clickRow(list, 1);

        assertTrue(city.isFinishing());
        assertEquals("440106002", shadowOf(city).getResultIntent().getStringExtra("addr_id"));
        // The city result is passed back with code 1; the province screen then finishes with code
        // 2 and passes the result on.
        shadowOf(province).receiveResult(toCity.intent, 1, shadowOf(city).getResultIntent());
        assertEquals(2, shadowOf(province).getResultCode());
        shadowOf(main).receiveResult(toProvince.intent, 2, shadowOf(province).getResultIntent());
        // Code 2 from the province screen makes MainActivity take addr_id and the street name from
        // the data, and post one area event.
        assertEquals("440106002", MainActivity.addr_id);
        assertEquals("石牌街道", text(main, R.id.act_main_area));
        assertEquals(1, areaChanges);
    }

    @Test
    public void confirmingReturnsTheDeepestLevelChosenSoFar() {
        Intent intent = new Intent().putExtra("province_id", "330000").putExtra("province_name", "浙江省");
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        click(city, R.id.act_title_main_right);
        // Confirming with nothing picked returns the province that was passed in (330000) as
        // addr_id.
        assertEquals("330000", shadowOf(city).getResultIntent().getStringExtra("addr_id"));

        city = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        // A new screen is built from the same intent; tapping row 0 picks a city, and confirming
        // then returns that city (杭州市) as addr_name.
        clickRow((RecyclerView) city.findViewById(R.id.act_recycler), 0);
        click(city, R.id.act_title_main_right);
        assertEquals("杭州市", shadowOf(city).getResultIntent().getStringExtra("addr_name"));
    }

    @Test
    public void theLocatedAreaIsSavedAndShownAfterAFailedFixIsRetried() {
        // Both location permissions are granted before the screens are built, so the province
        // screen starts locating at once and shows the in-progress text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult toProvince = openAreaChoice(main);
        ChooseProvinceActivity province = Robolectric.buildActivity(ChooseProvinceActivity.class, toProvince.intent).setup().get();
        assertEquals("定位中……", text(province, R.id.act_choose_province_address));

        // AMap has no device here: a failure is a location with an error code.
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        // The listener field is called directly, so the test controls exactly which fix arrives.
        province.locationListener.onLocationChanged(failed);
        assertEquals("点击重试", text(province, R.id.act_choose_province_address));
        // After a failure the label turns into a retry button; tapping it starts locating again
        // without closing the screen.
        click(province, R.id.act_choose_province_address);
        assertEquals("定位中……", text(province, R.id.act_choose_province_address));
        assertTrue(!province.isFinishing());

        AMapLocation fix = new AMapLocation("");
        fix.setCity("北京市");
        fix.setDistrict("朝阳区");
        fix.setAdCode("110105");
        province.locationListener.onLocationChanged(fix);
        // Once a fix has arrived, tapping the label finishes the screen with code 1 and saves the
        // fix's area code as AREA_ID.
        click(province, R.id.act_choose_province_address);
        assertEquals(1, shadowOf(province).getResultCode());
        assertEquals("110105", MyApp.sp.getString(Constans.AREA_ID, ""));

        // addr_id is set beforehand so the test can see that a code-1 result with no data clears
        // it to "".
        MainActivity.addr_id = "110000";
        shadowOf(main).receiveResult(toProvince.intent, 1, null);
        assertEquals("", MainActivity.addr_id);
        // The label shows the city and the district, joined by one space.
        assertEquals("北京市 朝阳区", text(main, R.id.act_main_area));
        assertEquals(1, areaChanges);
    }

    @Test
    public void aTapOnTheLocatedAreaAsksAgainForARefusedPermission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChooseProvinceActivity province = Robolectric.buildActivity(ChooseProvinceActivity.class, openAreaChoice(main).intent).setup().get();
        // Both location permissions are refused, which shows the warning toast.
        answerPermissions(province, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("用户拒绝了权限可能导致部分功能无法使用", ShadowToast.getTextOfLatestToast());

        // Tapping the label asks for the permissions again; the grant is recorded on the app
        // first, so the app's state matches the GRANTED answer delivered next.
        click(province, R.id.act_choose_province_address);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answerPermissions(province, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals("定位中……", text(province, R.id.act_choose_province_address));
    }

    @Test
    public void theCurrentAreaIsSavedChosenAgainAndDeleted() throws Exception {
        // The session is set up first, and the saved city, area and area id are written before
        // MainActivity is built.
        TestSupport.loggedIn();
        MyApp.sp.putString(Constans.CITY, "北京市");
        MyApp.sp.putString(Constans.AREA, "朝阳区");
        MyApp.sp.putString(Constans.AREA_ID, "110105");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A code-1 result with no data makes MainActivity take the saved area, as in the location
        // test.
        shadowOf(main).receiveResult(openAreaChoice(main).intent, 1, null);
        // The left image opens the list of saved areas, which is empty for this new user.
        click(main, R.id.act_main_left_img);
        RecyclerView saved = main.findViewById(R.id.act_main_address_recycler);
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals("收藏当前地区", text(main, R.id.act_main_collect));

        click(main, R.id.act_main_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("当前地区已收藏", text(main, R.id.act_main_collect));
        // The saved row's name reads 北京市北京市朝阳区.
        assertEquals("北京市北京市朝阳区", rowText(saved, 0, R.id.item_address_manager_name));
        // Tapping a saved row's name makes it the current area again, setting addr_id to its area
        // id.
        row(saved, 0).findViewById(R.id.item_address_manager_name).performClick();
        assertEquals("110105", MainActivity.addr_id);

        click(main, R.id.act_main_collect);
        // Saving the same area twice is refused with a toast, and no second row is added.
        assertEquals("该地区已收藏", ShadowToast.getTextOfLatestToast());
        // Deleting the only row empties the list, and the save button gets its first label back.
        row(saved, 0).findViewById(R.id.item_address_manager_del).performClick();
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals("收藏当前地区", text(main, R.id.act_main_collect));
    }
}
