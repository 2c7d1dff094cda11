/*
 * Holds the area that every area-based request uses, and routes the title bar, tab bar and drawer.
 * The static addr_id picks between a saved region and the located area code. areaMap, which
 * FBActivity also calls, turns that choice into request fields, and selectAddress is the one place
 * in this class that changes it and posts the reload event. Results come back through the
 * MainContract view methods. The Rong token chain runs getRongIMToken, then refreshRongIMToken if
 * the token is empty or rejected, then connect. Address changes reload the drawer through
 * loadAddresses.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.ApplyListBean;
import com.welretro.tm.welretro.bean.CheckBean;
import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.bean.ImageBean;
import com.welretro.tm.welretro.bean.MyAddress;
import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.bean.RongToken;
import com.welretro.tm.welretro.bean.SelectAddressBean;
import com.welretro.tm.welretro.commom.CheckToken;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.MainContract;
import com.welretro.tm.welretro.mvp.presenterImpl.MainPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.AddressManagerAdapter;
import com.welretro.tm.welretro.mvp.ui.fragment.FourFragment;
import com.welretro.tm.welretro.mvp.ui.fragment.OneFragment;
import com.welretro.tm.welretro.mvp.ui.fragment.ThreeFragment;
import com.welretro.tm.welretro.mvp.ui.fragment.TwoFragment;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.example.codeutils.utils.EmptyUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The start screen: the left image in the title bar and a bar of four tabs. A tab's page is made
 * the first time it is chosen, then only shown or hidden. At start a logged-in user is connected
 * to Rong. The area in the title bar opens the area choice; the left image opens the drawer of
 * saved addresses, where the current area can be saved and a saved one chosen or deleted.
 */
public class MainActivity extends BaseActivity<MainContract.View, MainPresenterImpl> implements MainContract.View {

    /** The chosen saved address; empty when the located area is used. */
    public static String addr_id;
    /** Whether friend requests are waiting. */
    public static boolean hasTrue;

    @BindView(R.id.act_main_left_img)
    ImageView actMainLeftImg;
    @BindView(R.id.act_main_tab)
    RadioGroup actMainTab;
    @BindView(R.id.act_main_area)
    TextView actMainArea;
    @BindView(R.id.act_main_drawer)
    DrawerLayout actMainDrawer;
    @BindView(R.id.act_main_collect)
    TextView actMainCollect;
    @BindView(R.id.act_main_address_recycler)
    RecyclerView actMainAddressRecycler;

    private AddressManagerAdapter addressAdapter;

    /**
     * Pages by tab index 0 to 3; a slot stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab has been shown yet, so the first showTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_main;
    }

    @Override
    protected MainPresenterImpl createPresent() {
        return new MainPresenterImpl(this, this);
    }

    @Override
    protected void initTitle() {
        hideTitleView();
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void setUpView() {
        actMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is the checked button's position among the group's children, so the
                // tab buttons must be its children in page order.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        showTab(0);
        // Without a saved area the label keeps the layout's own text.
        if (EmptyUtils.isNotEmpty(MyApp.sp.getString(Constans.AREA, ""))) {
            actMainArea.setText(MyApp.sp.getString(Constans.CITY, "") + " " + MyApp.sp.getString(Constans.AREA, ""));
        }
        addressAdapter = new AddressManagerAdapter(this, R.layout.item_address_manager, new ArrayList<MyAddress>());
        addressAdapter.setOnItemClickListner(new AddressManagerAdapter.OnItemClickListner() {
            @Override
            public void onClick(int postion) {
                MyAddress address = addressAdapter.getDatas().get(postion);
                // The label joins province, city, area and town with no spaces between them,
                // unlike the city and area label built from settings.
                selectAddress(address.getAddr_id(), address.getProvince() + address.getCity() + address.getArea() + address.getTown());
                actMainDrawer.closeDrawer(Gravity.START);
            }
        });
        addressAdapter.setDelItemClickListner(new AddressManagerAdapter.DelItemClickListner() {
            @Override
            public void onItemDel(int postion) {
                Map<String, String> map = tokenMap();
                // Deletion uses the address's id, not its addr_id; delAddressSuccess then reloads
                // the list.
                map.put("id", addressAdapter.getDatas().get(postion).getId());
                mPresent.delAddress(map);
            }
        });
        actMainAddressRecycler.setLayoutManager(new LinearLayoutManager(this));
        actMainAddressRecycler.setAdapter(addressAdapter);
    }

    @Override
    protected void setUpData() {
        mPresent.getImage();
        if (CheckToken.checkLogin()) {
            // The Rong token is asked for only when logged in, using the saved session token.
            mPresent.getRongIMToken(MyApp.sp.getString(Constans.TOKEN, ""));
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides the previous page only when one was actually added.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // A null from createTab adds nothing, yet currentTab still moves to that index, so the
            // next switch has nothing to hide.
            if (fragments[index] != null) {
                transaction.add(R.id.act_main_content, fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        currentTab = index;
    }

    @OnClick({R.id.act_main_area, R.id.act_main_left_img, R.id.act_main_collect, R.id.act_main_fb, R.id.act_main_onekey, R.id.act_main_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_main_area:
                startActivityForResult(new Intent(this, ChooseProvinceActivity.class), 1);
                break;
            case R.id.act_main_left_img:
                loadAddresses();
                actMainDrawer.openDrawer(Gravity.START);
                break;
            case R.id.act_main_collect:
                // A located area is saved by its area code, a chosen one by its region id.
                mPresent.addrcollect(EmptyUtils.isEmpty(addr_id) ? 1 : 2, areaMap());
                break;
            case R.id.act_main_fb:
                // A logged-out user is sent to login instead of the publish screen; one-key
                // publishing below does the same.
                startActivity(new Intent(this, CheckToken.checkLogin() ? FBActivity.class : LoginActivity.class));
                break;
            case R.id.act_main_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.act_main_onekey:
                if (CheckToken.checkLogin()) {
                    mPresent.oneKey(areaMap());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private static Map<String, String> tokenMap() {
        // A new map on each call, so callers can add keys without changing what others get.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        return map;
    }

    /**
     * The token with the current area: the chosen region, else the located area code.
     */
    static Map<String, String> areaMap() {
        Map<String, String> map = tokenMap();
        // For example, with addr_id empty the map is the token plus adcode taken from the saved
        // area id; with addr_id 12 it is the token plus addr_id 12, and no adcode.
        if (EmptyUtils.isEmpty(addr_id)) {
            map.put("adcode", MyApp.sp.getString(Constans.AREA_ID, ""));
        } else {
            map.put("addr_id", addr_id);
        }
        return map;
    }

    /**
     * The saved addresses, and whether the current area is among them, for a logged-in user.
     */
    private void loadAddresses() {
        // When logged out, nothing is requested and the drawer opens with the list it already
        // holds.
        if (CheckToken.checkLogin()) {
            mPresent.getMyAddList(tokenMap());
            // Its answer sets the collect label in checkAddSuccess.
            mPresent.checkAdd(areaMap());
        }
    }

    private void selectAddress(String id, String name) {
        // Set before the event is posted, so anything reloading on SelectAddressBean already reads
        // the new area from areaMap.
        addr_id = id;
        actMainArea.setText(name);
        EventBus.getDefault().post(new SelectAddressBean());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area choice started from the area label uses request code 1.
        if (requestCode != 1) {
            return;
        }
        if (resultCode == 2) {
            // Result 2 is a saved region: its id and name come back as extras.
            selectAddress(data.getStringExtra("addr_id"), data.getStringExtra("addr_name"));
        } else if (resultCode == 1) {
            // The located area: its position is sent for one-key publishing.
            selectAddress("", MyApp.sp.getString(Constans.CITY, "") + " " + MyApp.sp.getString(Constans.AREA, ""));
            // The empty id has cleared addr_id, so areaMap now sends the located adcode; upAddress
            // adds the city and area names to it.
            if (CheckToken.checkLogin()) {
                Map<String, String> map = areaMap();
                map.put("city", MyApp.sp.getString(Constans.CITY, ""));
                map.put("area", MyApp.sp.getString(Constans.AREA, ""));
                mPresent.upAddress(map);
            }
        }
    }

    /**
     * The page of a tab; none for a tab whose page is not written yet.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new OneFragment();
            case 1:
                return new TwoFragment();
            case 2:
                return new ThreeFragment();
            case 3:
                return new FourFragment();
            default:
                return null;
        }
    }

    @Override
    public void getImageSuccess(ImageBean bean) {
        // The image path is relative and is joined to the api_base_url string resource.
        GlideUtil.loadImage(this, getString(R.string.api_base_url) + bean.getImg(), actMainLeftImg);
    }

    @Override
    public void getRongIMTokenSuccess(RongToken rongToken) {
        // An empty Rong token is not used; a refreshed one is requested instead, and its success
        // connects without this check.
        if (EmptyUtils.isEmpty(rongToken.getRy_token())) {
            mPresent.refreshRongIMToken(MyApp.sp.getString(Constans.TOKEN, ""));
        } else {
            connect(rongToken.getRy_token());
        }
    }

    @Override
    public void refreshRongIMTokenSuccess(RongToken rongToken) {
        connect(rongToken.getRy_token());
    }

    /**
     * Connects to Rong in the main process only, and saves the token once connected.
     */
    private void connect(final String token) {
        // Connects only when the current process's name equals the package name, which is the
        // app's main process; in any other process the call does nothing.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token triggers a refresh, whose success leads back into connect.
                    mPresent.refreshRongIMToken(MyApp.sp.getString(Constans.TOKEN, ""));
                }

                @Override
                public void onSuccess(String userid) {
                    // The token is saved under RY_TOKEN only after a successful connection.
                    MyApp.sp.putString(Constans.RY_TOKEN, token);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // The error shows as a toast with its numeric value and message.
                    toastShow(errorCode.getValue() + "失败" + errorCode.getMessage());
                }
            });
        }
    }

    /**
     * Asks, at start and whenever the screen returns, whether friend requests are waiting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CheckToken.checkLogin()) {
            // When logged out, hasTrue keeps whatever value it last had.
            mPresent.getHasMessage(tokenMap());
        }
    }

    @Override
    public void getHasMessageSuccess(List<ApplyListBean> applies) {
        // An empty list sets it to false.
        hasTrue = !applies.isEmpty();
    }

    @Override
    public void requestPermissionsSuccess() {

    }

    @Override
    public void oneKeySuccess() {
        toastShow("发布成功");
        // The same oneFragment event that FBActivity posts after publishing.
        EventBus.getDefault().post("oneFragment");
    }

    @Override
    public void getProvinceSuccess(ProvicBean many) {

    }

    @Override
    public void getCitySuccess(City many) {

    }

    @Override
    public void getAreaSuccess(City many) {

    }

    @Override
    public void getTownSuccess(City many) {

    }

    @Override
    public void getaddSuccess(List<MyAddress> myAddresses) {
        // The drawer list is replaced by the returned addresses.
        addressAdapter.refresh(myAddresses);
    }

    @Override
    public void delAddressSuccess() {
        loadAddresses();
    }

    @Override
    public void checkAddSuccess(CheckBean bean) {
        // is_collect 1 marks the current area as saved; any other value offers to save it.
        actMainCollect.setText(bean.getIs_collect() == 1 ? "当前地区已收藏" : "收藏当前地区");
    }

    @Override
    public void addrcollectSuccess() {
        toastShow("收藏成功");
        // Reloads so the new address appears and the label changes to saved.
        loadAddresses();
    }
}
