package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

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
import com.welretro.tm.welretro.commom.CheckToken;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.MainContract;
import com.welretro.tm.welretro.mvp.presenterImpl.MainPresenterImpl;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.example.codeutils.utils.EmptyUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

import java.util.List;

/**
 * The start screen: the left image in the title bar and a bar of four tabs. A tab's page is made
 * the first time it is chosen, then only shown or hidden. At start a logged-in user is connected
 * to Rong.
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

    private final Fragment[] fragments = new Fragment[4];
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
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        showTab(0);
    }

    @Override
    protected void setUpData() {
        mPresent.getImage();
        if (CheckToken.checkLogin()) {
            mPresent.getRongIMToken(MyApp.sp.getString(Constans.TOKEN, ""));
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            if (fragments[index] != null) {
                transaction.add(R.id.act_main_content, fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        currentTab = index;
    }

    /**
     * The page of a tab; none until that page is written.
     */
    private Fragment createTab(int index) {
        return null;
    }

    @Override
    public void getImageSuccess(ImageBean bean) {
        GlideUtil.loadImage(this, getString(R.string.api_base_url) + bean.getImg(), actMainLeftImg);
    }

    @Override
    public void getRongIMTokenSuccess(RongToken rongToken) {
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
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    mPresent.refreshRongIMToken(MyApp.sp.getString(Constans.TOKEN, ""));
                }

                @Override
                public void onSuccess(String userid) {
                    MyApp.sp.putString(Constans.RY_TOKEN, token);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    toastShow(errorCode.getValue() + "失败" + errorCode.getMessage());
                }
            });
        }
    }

    @Override
    public void getHasMessageSuccess(List<ApplyListBean> many) {

    }

    @Override
    public void requestPermissionsSuccess() {

    }

    @Override
    public void oneKeySuccess() {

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

    }

    @Override
    public void delAddressSuccess() {

    }

    @Override
    public void checkAddSuccess(CheckBean many) {

    }

    @Override
    public void addrcollectSuccess() {

    }
}
