/*
 * Shows the user's friends so they can be invited into a group, lets the user tick friends, and
 * sends the ticked user ids to the server. setUpView wires the search box and the list, then calls
 * getData to load the full list. searchData swaps the shown list for the server's search results,
 * and clearing the box restores the full list. The confirm button reads check flags from whatever
 * list the adapter holds at that moment. It joins the ticked user ids with commas and posts them
 * with the group id taken from the intent.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.YQFriendAdapter;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.example.codeutils.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友加入群聊
 */

public class YQFriendActivity extends BaseActivity {
    @BindView(R.id.act_yq_search)
    EditText actYqSearch;
    @BindView(R.id.act_yq_recycler)
    RecyclerView actYqRecycler;
    YQFriendAdapter adapter;
    /**
     * Full friend list from getData. The response replaces this reference rather than filling it,
     * so the adapter is refreshed with the new list each time.
     */
    List<FriendBean.ListBean> listBeans=new ArrayList<>();
    /**
     * Last search result. Its beans are separate objects from the full list, so each list keeps
     * its own check flags.
     */
    List<FriendBean.ListBean> searchList=new ArrayList<>();
    private String group_id;

    @Override
    protected void initTitle() {
        setTitle("邀请好友");
        getbtn_right().setText("确认");
        // Group id read from the intent extra "group_id". It is sent with every request this
        // screen makes, and it is null when the extra is absent.
        group_id=getIntent().getStringExtra("group_id");
    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void setUpData() {

    }
    /**
     * 搜索关键字
     */
    private String keywords="";
    @Override
    protected void setUpView() {
        actYqSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only stores the keyword; a search runs only on the keyboard search
                // action. Emptying the box puts the full list back on screen.
                if (editable.length()>0){
                    keywords=editable.toString();
                }else {
                    keywords="";
                   adapter.refresh(listBeans);
                }

            }
        });

        actYqSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed, even when the keyword is empty and no
                // request is made. Other actions return false, so their default handling still
                // runs.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    keywords=actYqSearch.getText().toString();
                    if (EmptyUtils.isNotEmpty(keywords)){
                        searchData();
                    }
                    return true;
                }
                return false;
            }
        });
        // The adapter starts with the list object held in listBeans at this point. getData later
        // replaces the field and hands the new list to refresh.
        adapter=new YQFriendAdapter(this,R.layout.item_friend,listBeans);
        actYqRecycler.setLayoutManager(new LinearLayoutManager(this));
        actYqRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 状态为1或2的好友不可选择
                if (adapter.getDatas().get(position).getIs_exsit()==1||
                        adapter.getDatas().get(position).getIs_exsit()==2){

                }else {
                    // Rows with a state of 1 or 2 were skipped above. Any other row has its check
                    // flag flipped and is redrawn.
                    // The row is taken from the list on screen, which is the search result while
                    // searching.
                    adapter.getDatas().get(position).setCheck(!adapter.getDatas().get(position).isCheck());
                    adapter.refresh(adapter.getDatas());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The first load is started last, after the adapter has been created and attached.
        getData();
    }

    private void searchData() {
        // Sends the stored token (empty string if none is saved), the group id and the keyword. On
        // success the result replaces the rows on screen. An error leaves the list as it was.
        Map<String ,String> map=new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
        map.put("group_id", group_id);
        map.put("keywords", keywords);
        HttpMethods.getInstance().yqFriendlistSearch(map,new ProgressSubscriber<List<FriendBean.ListBean>>(this, true, new SubscriberOnNextListenter<List<FriendBean.ListBean>>() {
            @Override
            public void next(List<FriendBean.ListBean> listBeans) {
                searchList=listBeans;
                adapter.refresh(searchList);
            }

            @Override
            public void getErr(int code) {

            }
        }));

    }

    @Override
    protected void getData() {
        // Loads the invitable friends for the group with the stored token. Errors are ignored, so
        // the list stays as it was.
        Map<String ,String> map=new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
        map.put("group_id", group_id);
        HttpMethods.getInstance().yqFriendlist(map,new ProgressSubscriber<List<FriendBean.ListBean>>(this, true, new SubscriberOnNextListenter<List<FriendBean.ListBean>>() {
            @Override
            public void next(List<FriendBean.ListBean> lb) {
                listBeans=lb;
                adapter.refresh(listBeans);
            }

            @Override
            public void getErr(int code) {
            }
        }));
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The left title button closes the screen without inviting anyone.
        if (v == getbtn_left()) {
            finish();
        } else if (v == getbtn_right()) {
            /**
             * 确认邀请
             */
            Map<String,String> map=new HashMap<>();
            // Only the rows the adapter currently holds are scanned, so after a search only ticks
            // on search results are sent. Example: ticked rows with user ids 5 and 9 give "5,9".
            // The first id gets no leading comma because ids is still empty at that point.
            String ids="";
            for (int i=0;i<adapter.getDatas().size();i++){
                if (adapter.getDatas().get(i).isCheck()){
                    if (EmptyUtils.isNotEmpty(ids)){
                        ids=ids+","+adapter.getDatas().get(i).getUser_id()+"";
                    }else {
                       ids= adapter.getDatas().get(i).getUser_id()+"";
                    }
                }
            }
            // With nothing ticked, no request is made and the screen stays open.
            if (EmptyUtils.isNotEmpty(ids)){
                map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
                map.put("group_id", group_id);
                map.put("invite_id", ids);
                HttpMethods.getInstance().yaoqing(map,new ProgressSubscriber(this, true, new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object o) {
                        toastShow("邀请成功");
                        // Result code 1 lets the calling screen see that an invitation was sent.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
            }
        }
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_yq_friend;
    }

    @Override
    protected BasePresentImpl createPresent() {
        // This screen uses no presenter.
        return null;
    }
}
