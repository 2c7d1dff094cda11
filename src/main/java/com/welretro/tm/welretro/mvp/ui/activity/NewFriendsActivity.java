/*
 * Lists the friend requests waiting for the user, with no presenter: calls go straight through
 * HttpMethods. setUpView builds the adapter over an empty list. setUpData then calls getData,
 * which posts the stored token to applyList and replaces the adapter's rows with the reply.
 * Tapping a row starts DisposeApplyActivity with request code 1. When that screen returns result
 * 1, onActivityResult calls getData again.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.ApplyListBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friend requests waiting for the user; a row opens the request to answer it, and the list
 * reloads when it has been answered.
 */
public class NewFriendsActivity extends BaseActivity {
    @BindView(R.id.act_recycler)
    RecyclerView actRecycler;
    private CommonAdapter<ApplyListBean> adapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_recycler;
    }

    @Override
    protected void initTitle() {
        setTitle("新朋友");
    }

    @Override
    protected void setUpView() {
        // Rows arrive only through adapter.refresh in getData. Each row shows the avatar as a
        // circle, loaded from the API base URL string joined with the item's avatar path, then the
        // nickname and the request's reason.
        adapter = new CommonAdapter<ApplyListBean>(this, R.layout.item_friend, new ArrayList<ApplyListBean>()) {
            @Override
            protected void convertView(ViewHolder holder, ApplyListBean item, int position) {
                GlideUtil.loadCircleImage(mContext, getString(R.string.api_base_url) + item.getAvatar(), holder.getView(R.id.item_friend_head));
                holder.setText(R.id.item_friend_name, item.getNickname());
                holder.setText(R.id.item_friend_desc, item.getApply_reason());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(NewFriendsActivity.this, DisposeApplyActivity.class);
                // The position indexes the adapter's current data, which is whatever getData last
                // passed to refresh.
                intent.putExtra("user_id", adapter.getDatas().get(position).getUser_id());
                // Request code 1 is the value onActivityResult checks before it reloads.
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        actRecycler.setLayoutManager(new LinearLayoutManager(this));
        actRecycler.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        getData();
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // A missing token is sent as an empty string rather than left out.
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        HttpMethods.getInstance().applyList(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<List<ApplyListBean>>() {
            @Override
            public void next(List<ApplyListBean> applies) {
                // An empty reply still reaches refresh, which clears rows from an earlier load;
                // the toast tells the user there are no new requests.
                if (applies.isEmpty()) {
                    toastShow("没有新的好友申请");
                }
                adapter.refresh(applies);
            }

            @Override
            public void getErr(int code) {
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1. A plain back press leaves the
        // result cancelled (0), so the list is not reloaded.
        if (requestCode == 1 && resultCode == 1) {
            getData();
        }
    }

    @Override
    protected void reFreshData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_title_main_left) {
            finish();
        }
    }

    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }

    @Override
    protected boolean getretunData() {
        return true;
    }
}
