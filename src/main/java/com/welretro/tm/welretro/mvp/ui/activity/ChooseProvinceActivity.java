/*
 * Shows provinces fetched at level 1 and a line filled in from AMap location. Picking a province
 * opens ChooseCityActivity with request code 1; when that screen answers with result 1, its
 * addr_id and addr_name are passed on with result 2 and this screen closes too. Location starts
 * only once the presenter reports granted permission, through getLoc. A successful fix stores the
 * adcode, city and district, and a later tap on the location line saves them to MyApp.sp, posts
 * "main" on EventBus and closes with result 1.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.ChooseProviceContract;
import com.welretro.tm.welretro.mvp.presenterImpl.ChooseProvincePresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.AddressAdapter;
import com.welretro.tm.welretro.utils.LocationUtil;
import com.example.codeutils.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseProvinceActivity extends BaseActivity<ChooseProviceContract.View, ChooseProvincePresenterImpl>
        implements ChooseProviceContract.View {

    @BindView(R.id.act_choose_province_address)
    TextView actChooseProvinceAddress;
    @BindView(R.id.act_choose_province_recycler)
    RecyclerView actChooseProvinceRecycler;
    //定位
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    private AddressAdapter addressAdapter;
    private ProvicBean provicBean;
    /**
     * AMap adcode of the last successful fix. It stays empty until one arrives, and that decides
     * what a tap on the location line does.
     */
    private String post_area_id = "";
    /**
     * True from startLocation until the next location callback, whether that callback succeeds or
     * fails.
     */
    private boolean dwING = false;
    private String thisArea = "";
    private String thisCity = "";
    private String provice_id="";

    @Override
    protected ChooseProvincePresenterImpl createPresent() {
        return new ChooseProvincePresenterImpl(ChooseProvinceActivity.this, this);
    }

    @Override
    protected void initTitle() {
        setTitle("所在地");
    }

    @Override
    protected void setUpView() {
        // Location setup waits on this, because requestPermissionsSuccess is what calls getLoc.
        mPresent.requestPermissions();

        // provicBean must already hold the level 1 result, as getProvinceSuccess sets it, or this
        // line throws NullPointerException.
        addressAdapter = new AddressAdapter(ChooseProvinceActivity.this, R.layout.item_address, provicBean.getList().getProvince());
        actChooseProvinceRecycler.setLayoutManager(new LinearLayoutManager(ChooseProvinceActivity.this));
        actChooseProvinceRecycler.setAdapter(addressAdapter);

        addressAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id goes out as a String under province_id, the key ChooseCityActivity reads
                // in initTitle.
                provice_id=addressAdapter.getDatas().get(position).getId()+"";
                Intent intent = new Intent(ChooseProvinceActivity.this, ChooseCityActivity.class);
                intent.putExtra("province_id", provice_id);
                intent.putExtra("province_name", addressAdapter.getDatas().get(position).getName());
                // Request code 1 is the one onActivityResult checks before forwarding the final
                // address.
                startActivityForResult(intent, 1);
                // Listeners also receive the clicked province, before the city screen returns.
                EventBus.getDefault().post(addressAdapter.getDatas().get(position));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void getData() {
        // Level 1 lists provinces, one step above the level 2 that ChooseCityActivity starts at.
        // The request carries id -1 as a String.
        Map<String, String> map = new HashMap<>();
        map.put("level", "1");
        map.put("id", -1 + "");
        mPresent.getProvince(1, map);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_choose_province;
    }

    @Override
    protected void setUpData() {

    }

    @OnClick({R.id.act_choose_province_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_choose_province_address:
                // A tap restarts location while no area code has arrived; with no client yet, the
                // permission was refused, so it is asked again. Otherwise the last located city,
                // area and code are saved and the screen closes.
                if (EmptyUtils.isEmpty(post_area_id) && locationClient == null) {
                    mPresent.requestPermissions();
                } else if (EmptyUtils.isEmpty(post_area_id)) {
                    startLocation();
                } else {
                    // Saved under Constans keys. post_area_id is non-empty here, so at least one
                    // fix has succeeded.
                    MyApp.sp.putString(Constans.CITY, thisCity);
                    MyApp.sp.putString(Constans.AREA, thisArea);
                    MyApp.sp.putString(Constans.AREA_ID, post_area_id);
                    EventBus.getDefault().post("main");
                    // Result 1 tells the caller that a located area was saved, whereas a picked
                    // address returns result 2 with extras.
                    setResult(1);

                        finish();

                }
                break;
            case R.id.act_title_main_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a city screen result of 1 is forwarded, which comes from a town pick or its confirm
        // button. Leaving that screen by back sets no result, so this screen stays open.
        if (requestCode == 1 && resultCode == 1) {
            String addr_id = data.getStringExtra("addr_id");
            String addr_name = data.getStringExtra("addr_name");
            Intent intent = new Intent();
            intent.putExtra("addr_id", addr_id);
            intent.putExtra("addr_name", addr_name);
            setResult(2, intent);

            finish();
        }
    }

    @Override
    public void getProvinceSuccess(ProvicBean provicBean) {
        this.provicBean = provicBean;
        initChild();
    }

    @Override
    public void requestPermissionsSuccess() {
        getLoc();
    }

    /**
     * Called by the AMap client set up in getLoc; each fix or failure ends the dwING state.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            dwING = false;
            // AMap reports a failure as a location whose error code is not 0.
            if (null != loc && loc.getErrorCode() == 0) {
                post_area_id = loc.getAdCode();
                actChooseProvinceAddress.setText(loc.getCity() + " " + loc.getDistrict());
                thisArea = loc.getDistrict();
                thisCity = loc.getCity();
                // One fix is enough, so updates stop once the address is shown.
                stopLocation();

            } else {
                // On a failure the text invites a retry, and post_area_id keeps its previous
                // value.
                actChooseProvinceAddress.setText("点击重试");
                toastShow("定位失败,loc is null");
            }

        }
    };

    /**
     * initLocation must run first because it creates locationClient. The listener is attached only
     * after that, and startLocation then shows the loading text.
     */
    private void getLoc() {
        initLocation();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        startLocation();
    }

    /**
     * Creates the client on the application context and builds options from LocationUtil with the
     * SignIn purpose. It already starts the client before getLoc attaches the listener.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位参数
        locationOption = LocationUtil.getDefaultOption();
        // 设置定位场景
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            //设置场景后先停止再启动定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    private void startLocation() {
        // Set before starting; any location callback clears it.
        dwING = true;
        actChooseProvinceAddress.setText("定位中……");

        locationClient.startLocation();
    }

    private void stopLocation() {
        // Called only after a successful fix; a failed attempt leaves the client running as it
        // was.
        locationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location ends with the screen.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

}
