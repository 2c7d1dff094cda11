/*
 * Lets the user narrow a province, passed in the intent, down to a city, then an area, then a
 * town, fetching each list from the presenter by level and parent id. A click records the picked
 * id and name, raises level and requests the next list; the presenter callbacks store that list
 * and refresh the adapter with it. Back steps level down and shows the earlier list again,
 * finishing only at level 2. The title's right button, or a town pick, returns addr_id and
 * addr_name with result code 1.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.mvp.contract.ChooseCityContract;
import com.welretro.tm.welretro.mvp.presenterImpl.ChooseCityPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.CityChooseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityActivity extends BaseActivity<ChooseCityContract.View, ChooseCityPresenterImpl>
        implements ChooseCityContract.View {


    @BindView(R.id.act_recycler)
    RecyclerView actRecycler;
    private City cityBean;
    private String provinceid = "";
    private String cityid = "";
    private String areaid = "";
    private String townid = "";
    private CityChooseAdapter addressAdapter;
    private City areaBean;
    private City townBean;
    /**
     * Depth of the list on screen: 2 for cities, 3 for areas, 4 for towns. It decides both which
     * list a click position indexes and which parent id getList sends.
     */
    private int level = 2;
    /**
     * Lists backing each level; click positions index into the one that matches level, so the
     * adapter must be showing that same list.
     */
    private List<City.ListBean.CityBean> city = new ArrayList<>();
    private List<City.ListBean.AreaBean> area = new ArrayList<>();
    private List<City.ListBean.TownBean> town = new ArrayList<>();
    /**
     * Latest choice at any depth. It starts as the province from the intent, so confirming at once
     * returns the province itself.
     */
    private String addr_id = "";
    private String addr_name = "";

    @Override
    protected ChooseCityPresenterImpl createPresent() {
        return new ChooseCityPresenterImpl(this, this);
    }

    @Override
    protected void initTitle() {
        setTitle("所在地");
        getbtn_right().setText("确定");
        provinceid = getIntent().getStringExtra("province_id");
        addr_id = provinceid;
        addr_name = getIntent().getStringExtra("province_name");
    }

    @Override
    protected void setUpView() {
        addressAdapter = new CityChooseAdapter(ChooseCityActivity.this, R.layout.item_address, city);

        actRecycler.setLayoutManager(new LinearLayoutManager(ChooseCityActivity.this));
        actRecycler.setAdapter(addressAdapter);


        addressAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Each step stores the chosen id before raising level, so getList sends the new
                // level with the parent id just picked. At level 4 the choice is final and is
                // returned.
                if (level == 2) {
                    // Appending "" turns the id into the String form that getList puts in the
                    // request map.
                    cityid = city.get(position).getId() + "";
                    addr_id = cityid;
                    addr_name = city.get(position).getName();
                    level = 3;
                    getList();
                } else if (level == 3) {
                    areaid = area.get(position).getId() + "";
                    addr_id = areaid;
                    addr_name = area.get(position).getName();
                    level = 4;
                    getList();
                } else if (level == 4) {
                    townid = town.get(position).getId() + "";
                    addr_id = townid;
                    addr_name = town.get(position).getName();
                    Intent intent = new Intent();
                    intent.putExtra("addr_id", addr_id);
                    intent.putExtra("addr_name", addr_name);
                    setResult(1, intent);
                    finish();
                }
                // Runs after every branch, even after a town pick has already called finish, so
                // listeners receive the clicked item at each level.
                EventBus.getDefault().post(addressAdapter.getDatas().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void getData() {
        // The first request uses the initial level 2, asking for the cities under provinceid.
        getList();
    }

    /**
     * Builds the request from level and the parent id chosen one step up: level 2 sends
     * provinceid, 3 sends cityid, 4 sends areaid. For example, after picking a city with id 12 it
     * sends level "3" and id "12". A level outside 2 to 4 would send no id.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("level", level + "");
        if (level == 2) {
            map.put("id", provinceid + "");
        } else if (level == 3) {
            map.put("id", cityid + "");
        } else if (level == 4) {
            map.put("id", areaid + "");
        }
        mPresent.getProvince(level, map);
    }


    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finishCheck();
                break;
            // Confirms whatever was picked last, even part-way down, and returns it with the same
            // result code 1 as a town pick.
            case R.id.act_title_main_right:
                Intent intent = new Intent();
                intent.putExtra("addr_id", addr_id);
                intent.putExtra("addr_name", addr_name);
                setResult(1, intent);

                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it walks up the levels instead of closing the screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lowers level one step and shows the cached parent list again without a new request. The
     * earlier id fields stay until the next pick overwrites them.
     */
    private void finishCheck() {
        if (level == 2) {
            finish();
        } else if (level == 3) {
            level = 2;
            addressAdapter.refresh(city);
        } else if (level == 4) {
            level = 3;
            addressAdapter.refresh(area);
        }


    }


    @Override
    public void getCitySuccess(City cityBean) {
        this.cityBean = cityBean;
        city = new ArrayList<>();
        city = this.cityBean.getList().getCity();
        initChild();
    }

    @Override
    public void getAreaSuccess(City areaBean) {
        this.areaBean = areaBean;
        area = new ArrayList<>();
        area = this.areaBean.getList().getArea();
        // The adapter now shows areas, matching level 3, so click positions index into area.
        addressAdapter.refresh(area);

    }

    @Override
    public void getTownSuccess(City bean) {
        this.townBean = bean;
        town = new ArrayList<>();
        // Towns are shown for level 4, which the click handler set just before getList asked for
        // them.
        town = this.townBean.getList().getTown();
        addressAdapter.refresh(town);
    }

    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_recycler;
    }


}
