/*
 * Lists the user's own posts of one category, taken from the "type" extra, and loads them through
 * MyFBPresenterImpl. It keeps two separate paging states, a normal list and a keyword search, and
 * the searIng flag decides which one refresh, load-more and error rollback work on; the adapter is
 * refreshed with whichever list was loaded last. A long press on a post of type 1 or 2 stores its
 * position and opens MyFbPop. From there the post can be withdrawn, or paid for, which the
 * presenter answers with a PayBean. Payment goes to WeChat through IWXAPI, or to Alipay on a
 * worker thread whose result comes back through mHandler. EventBus is registered in initTitle and
 * unregistered in onDestroy.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.PayBean;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.MyFBContract;
import com.welretro.tm.welretro.mvp.presenterImpl.MyFBPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.PersonCardAdapter;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.ChoosePayPop;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.MyFbPop;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.UpTZPop;
import com.welretro.tm.welretro.utils.PayResult;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFBActivity extends BaseActivity<MyFBContract.View, MyFBPresenterImpl> implements MyFBContract.View, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.act_my_fb_search)
    EditText actMyFbSearch;
    @BindView(R.id.act_my_fb_recycler)
    LRecyclerView actMyFbRecycler;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private PersonCardAdapter adapter;
    /**
     * Taken from the "type" extra, defaulting to 0. It chooses the title (only 1 to 4 set one), is
     * sent with list and search requests, and limits the long-press menu to 1 and 2.
     */
    private int type;
    private int page = 1;
    private boolean hasNextPage = true;
    /**
     * Last normal list response, kept so getErro can reuse its row count.
     */
    private SecondTiezi Tiezi = new SecondTiezi();
    private List<TieziBean> tieziBeans = new ArrayList<>();
    /**
     * Index into adapter.getDatas() of the last long-pressed post; the menu, withdraw and pay
     * actions all read the post at this index.
     */
    private int tz_posotion;
    UpTZPop upPop;
    MyFbPop myFbPop;
    ChoosePayPop choosePayPop;

    private IWXAPI api;
    /**
     * Tag for the Alipay result message sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Refreshed on every non-empty edit but used only when the search action is pressed.
     */
    private String keywords = "";
    private int searchPage = 1;
    private boolean searchHasNextPage = true;
    private SecondTiezi searchTiezi = new SecondTiezi();
    private List<TieziBean> searchTieziBeans = new ArrayList<>();
    /**
     * Set by getSearcList and cleared when the search box is emptied; while true, refresh,
     * load-more and error rollback use the search paging state.
     */
    private boolean searIng;

    @Override
    protected void initTitle() {
        // Registered here and unregistered in onDestroy; messageEventBus receives the events.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1)
            setTitle("发布中");
        else if (type == 2)
            setTitle("可升级");
        else if (type == 3)
            setTitle("已升级");
        else if (type == 4)
            setTitle("历史发布");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_my_fb;
    }

    @Override
    protected void setUpView() {
        // The same api instance sends the WeChat pay request in paySuccess.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // upPop and choosePayPop are built once here, while myFbPop is rebuilt on each long press
        // with that post's seat value.
        upPop = new UpTZPop(this, this);
        choosePayPop = new ChoosePayPop(this);
        adapter = new PersonCardAdapter(this, R.layout.item_person_card, tieziBeans);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        actMyFbRecycler.setRefreshProgressStyle(0);
        actMyFbRecycler.setLoadingMoreProgressStyle(0);

        actMyFbRecycler.setLayoutManager(new LinearLayoutManager(this));
        actMyFbRecycler.setAdapter(mLRecyclerViewAdapter);
        actMyFbRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    // A refresh reloads the first page of whichever mode is active.
                    if(searIng){
                        searchPage = 1;
                        getSearcList();
                    }else{
                        page = 1;
                        getData();
                    }

                }
            }
        });

        actMyFbRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(searIng){
                    if(searchHasNextPage){
                        searchPage++;
                        getSearcList();
                    }else{
                        actMyFbRecycler.setNoMore(true);
                    }
                }else{
                    if (hasNextPage) {
                        page++;
                        getData();
                    } else {
                        actMyFbRecycler.setNoMore(true);
                    }
                }
            }
        });


        adapter.setItemClick(new PersonCardAdapter.ItemClick() {
            @Override
            public void onClick(int posotion) {
                Intent intent = new Intent(MyFBActivity.this, TZDetailActivity.class);
                intent.putExtra("posts_id", ""+adapter.getDatas().get(posotion).getId());
                startActivity(intent);
            }
        });

        adapter.setItemLongClick(new PersonCardAdapter.ItemLongClick() {
            @Override
            public void onLongClick(int posotion) {
                // The menu appears only for types 1 and 2, and it is placed above the navigation
                // bar by passing that bar's height as the y offset.
                if(type==1 || type==2){
                    tz_posotion = posotion;
                    myFbPop = new MyFbPop(MyFBActivity.this, MyFBActivity.this,adapter.getDatas().get(tz_posotion).getSeat());
                    myFbPop.showAtLocation((View) findViewById(R.id.act_my_fb_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(MyFBActivity.this));
                }
            }
        });

        actMyFbSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only records the keyword. Clearing the box leaves search mode, resets its
                // state and shows the normal list again without a request.
                if (s.length() > 0) {
                    keywords = s.toString();
                } else {
                    searIng = false;
                    searchTieziBeans.clear();
                    searchPage = 1;
                    keywords = "";
                    adapter.refresh(tieziBeans);
                }
            }
        });
        //输入搜索键
        actMyFbSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is always consumed, but it runs a search only when a keyword is
                // present.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (EmptyUtils.isNotEmpty(keywords)) {
                        searchPage = 1;
                        getSearcList();
                    }
                    return true;
                }
                return false;
            }
        });
        choosePayPop.setChooseOnclick(new ChoosePayPop.ChooseOnclick() {
            @Override
            public void chooseOnclic(int type) {
                // The parameter type shadows the field: choice 0 sends pay_type "1", and any other
                // choice sends "2".
                Map<String, String> map = new HashMap<>();
                map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
                map.put("posts_id", String.valueOf(adapter.getDatas().get(tz_posotion).getId()));
                if (type == 0) {
                    map.put("pay_type", "1");
                } else
                    map.put("pay_type", "2");
                mPresent.pay(map);
            }
        });
    }
    private void getSearcList() {
        // Search mode is switched on before the request, so a later failure rolls back searchPage
        // rather than page.
        searIng = true;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("type", String.valueOf(type));
        map.put("keywords", keywords);
        mPresent.searchList(map, searchPage);
    }
    @Override
    protected MyFBPresenterImpl createPresent() {
        return new MyFBPresenterImpl(this, this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void getData() {
        // Sends the stored token, the current page and the category type.
        mPresent.getMyFBList(MyApp.sp.getString(Constans.TOKEN, ""), page, type);
    }

    @OnClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            // Switches from the post menu to the upgrade popup.
            case R.id.pop_my_fb_up:
                upPop.showAtLocation((View) findViewById(R.id.act_my_fb_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(this));
                myFbPop.dismiss();
                break;
            case R.id.pop_my_fb_cancel:
                myFbPop.dismiss();
                break;
            case R.id.pop_my_fb_back:
                // A withdraw request is sent only for status 0; status 1 or 2 shows a toast, and
                // any other status does nothing. The menu closes in every case.
                if (adapter.getDatas().get(tz_posotion).getStatus() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
                    map.put("posts_id", String.valueOf(adapter.getDatas().get(tz_posotion).getId()));
                    mPresent.chehui(map);
                } else if (adapter.getDatas().get(tz_posotion).getStatus() == 1) {
                    toastShow("用户已撤回");
                } else if (adapter.getDatas().get(tz_posotion).getStatus() == 2) {
                    toastShow("管理员已删除");
                }
                myFbPop.dismiss();
                break;
            case R.id.pop_up_tz_up:
                Map<String, String> map = new HashMap<>();
                map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
                map.put("posts_id", String.valueOf(adapter.getDatas().get(tz_posotion).getId()));
                // This path always sends pay_type "1", unlike the choice popup.
                map.put("pay_type", "1");
                mPresent.pay(map);
                upPop.dismiss();
                break;
        }
    }

    @Override
    public void getMyFBListSuccess(SecondTiezi data) {
        Tiezi = data;
        // The first page replaces tieziBeans, and an empty first page shows a toast.
        if (page == 1) {
            tieziBeans.clear();
            if (Tiezi.getList().size() < 1) {
                MyFBActivity.this.toastShow("没有数据");
            }
        }
        // A getHasMore of 0 ends normal paging; any other value allows another load-more.
        if (data.getHasMore() == 0) {
            hasNextPage = false;
        } else
            hasNextPage = true;
        if (actMyFbRecycler != null) {
            actMyFbRecycler.refreshComplete(data.getListRow());
        }

        // Appends to the normal list; the adapter is then refreshed with it even if search mode
        // was left in between.
        tieziBeans.addAll(Tiezi.getList());
        initChild();
        adapter.refresh(tieziBeans);
    }

    @Override
    public void searchListSuccess(SecondTiezi data) {
        searchTiezi = data;
        // Same steps as the normal list, but on the search page, flag and list.
        if (searchPage == 1) {
            searchTieziBeans.clear();
            if (searchTiezi.getList().size() < 1) {
                MyFBActivity.this.toastShow("没有数据");
            }
        }
        if (data.getHasMore() == 0) {
            searchHasNextPage = false;
        } else
            searchHasNextPage = true;
        if (actMyFbRecycler != null) {
            actMyFbRecycler.refreshComplete(data.getListRow());
        }

        searchTieziBeans.addAll(searchTiezi.getList());
        adapter.refresh(searchTieziBeans);
    }

    @Override
    public void getErro(int e) {
        if (actMyFbRecycler != null) {
            // Ends the indicator using the row count from the last normal response, in either
            // mode.
            actMyFbRecycler.refreshComplete(Tiezi.getListRow());
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Rolls back only the active mode's page, and never below 1, so the next load-more retries
        // the failed page.
        if(searIng){
            if (searchPage != 1) {
                searchPage --;
            }
        }else{
            if (page != 1) {
                page--;
            }
        }

    }

    @Override
    public void chehuiSuccess() {
        // Reloads this list, then posts the "oneFragment" and "fourFragment" strings for other
        // EventBus subscribers.
        actMyFbRecycler.forceToRefresh();
        EventBus.getDefault().post("oneFragment");
        EventBus.getDefault().post("fourFragment");
    }

    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    public void paySuccess(PayBean data) {
        // PayBean type 1 builds a WeChat PayReq from the server fields; any other type hands
        // getAlipay_str to Alipay.
        if (data.getType() == 1) {
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.packageValue = "Sign=WXPay";
            request.sign = data.getSign();
            api.sendReq(request);
        } else {
            // payV2 blocks until payment ends, so it runs on a new thread, and the result is
            // handed to mHandler to be shown on the thread that created the Handler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MyFBActivity.this);
                    Map<String, String> result = alipay.payV2(data.getAlipay_str(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toastShow("支付成功");
                    } else {
                        // On failure, the memo from the result is shown after the message.
                        toastShow("支付失败" + ":" + payResult.getMemo());

                    }
                    break;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(Object obj) {
        // Only the String "MyFBActivity" is handled; it triggers the same reload and broadcasts as
        // chehuiSuccess.
        if (obj instanceof String) {
            if (obj.equals("MyFBActivity")) {
                actMyFbRecycler.forceToRefresh();
                EventBus.getDefault().post("oneFragment");
                EventBus.getDefault().post("fourFragment");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so onDestroy cannot fail on an unregistered instance.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


}
