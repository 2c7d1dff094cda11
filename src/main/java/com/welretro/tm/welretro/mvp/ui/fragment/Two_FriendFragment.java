/*
 * Shows the friend list in a RecyclerView, sorted by letter under group headers, and opens a
 * person card when an entry is tapped. setUpView registers with EventBus, builds the adapter over
 * listBeans and sets the click handler. getData asks FriendFragmentPresenterImpl for friends using
 * the stored token. The presenter answers through getFriendSuccess, which sorts the list, rebuilds
 * the header decoration and refreshes the adapter. A posted String "Two_FriendFragment_refresh"
 * repeats the fetch, and onDestroy unregisters from EventBus.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseMainFragment;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.FriendFragmentContract;
import com.welretro.tm.welretro.mvp.presenterImpl.FriendFragmentPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.activity.PersonCardActivity;
import com.welretro.tm.welretro.mvp.ui.adapter.Two_FriendAdapter;
import com.welretro.tm.welretro.utils.GroupHeaderItemDecoration;
import com.welretro.tm.welretro.utils.SortHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友列表
 */

public class Two_FriendFragment extends BaseMainFragment<FriendFragmentContract.View, FriendFragmentPresenterImpl>
        implements FriendFragmentContract.View {

    @BindView(R.id.act_recycler)
    RecyclerView actRecycler;

    Two_FriendAdapter adapter;

    List<FriendBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_recycler;
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(this);
        // The adapter starts on this empty list, and later results reach it through
        // adapter.refresh.
        adapter = new Two_FriendAdapter(getActivity(), R.layout.item_friend, listBeans);
        actRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        actRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击进入详情
                Intent intent = new Intent(getActivity(), PersonCardActivity.class);
                // The id is read from the adapter's current data, so it matches the row that was
                // tapped. It is passed as a String extra under the key user_id.
                intent.putExtra("user_id", "" + adapter.getDatas().get(position).getUser_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void getData() {
        // If no token is stored under Constans.TOKEN, an empty string is sent.
        mPresent.getFriends(MyApp.sp.getString(Constans.TOKEN, ""));
    }

    @Override
    protected FriendFragmentPresenterImpl createPresent() {
        return new FriendFragmentPresenterImpl(getActivity(), this);
    }

    @Override
    public void getFriendSuccess(List<FriendBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        // With at least one friend, the list is sorted in place and a new header decoration is
        // built. With none, only the existing decoration is removed, so old headers are not left
        // over an empty list.
        if (this.listBeans.size() > 0) {
            SortHelper s = new SortHelper();
            s.sortLetter1(this.listBeans);
            // The tags are taken after sortLetter1, so they are computed from the sorted order
            // that the adapter will show.
            List<String> tags = s.getTags1(this.listBeans);
            // The previous decoration is removed before the new one is added, so a repeated fetch
            // does not stack two sets of headers.
            actRecycler.removeItemDecoration(decoration);
            decoration = new GroupHeaderItemDecoration(getActivity())
                    .setTags(tags)
                    .setGroupHeaderHeight(40)
                    .setGroupHeaderLeftPadding(12);
            actRecycler.addItemDecoration(decoration);

        } else if (decoration != null) {
            actRecycler.removeItemDecoration(decoration);
        }

        adapter.refresh(this.listBeans);
    }

    /**
     * Holds the decoration now attached to actRecycler so the next result can remove it. It stays
     * null until the first non-empty result.
     */
    private GroupHeaderItemDecoration decoration = null;

    /**
     * 监听好友更新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(Object message) {
        // Events that are not Strings, and any other text, are ignored. Only the exact text
        // Two_FriendFragment_refresh reloads the list.
        if (message instanceof String) {
            if (message.equals("Two_FriendFragment_refresh")) {
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregistering when setUpView never registered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
