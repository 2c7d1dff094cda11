/*
 * Lists chat groups fetched with the stored token and opens a RongIM group chat when one is
 * tapped. There is no presenter: getData calls HttpMethods.group_list directly with a
 * ProgressSubscriber, whose next callback passes the result to adapter.refresh. setUpView
 * registers with EventBus and builds the adapter. A posted String "Two_GroupChatFragment_refresh"
 * repeats the fetch, and onDestroy unregisters.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseMainFragment;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.GroupBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.GroupChatAdapter;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊
 */

public class Two_GroupChatFragment extends BaseMainFragment {

    @BindView(R.id.act_recycler)
    RecyclerView actRecycler;

    GroupChatAdapter adapter;

    List<GroupBean> groupBeans = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_recycler;
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(this);
        // The item_friend row layout is reused for groups, and groupBeans is only the empty
        // starting list.
        adapter = new GroupChatAdapter(getActivity(), R.layout.item_friend, groupBeans);
        actRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        actRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击进入群聊
                RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(adapter.getDatas().get(position).getGid()), adapter.getDatas().get(position).getGroup_name(), Uri.parse(getString(R.string.api_base_url) + adapter.getDatas().get(position).getGroup_icon())));
                // The id is the String form of getGid, the same value used as the cache key just
                // above.
                RongIM.getInstance().startGroupChat(getActivity(), String.valueOf(adapter.getDatas().get(position).getGid()), adapter.getDatas().get(position).getGroup_name());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected BasePresentImpl createPresent() {
        // Returning null means this fragment has no presenter, so mPresent is not used here.
        return null;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void getData() {
        HttpMethods.getInstance().group_list(MyApp.sp.getString(Constans.TOKEN, ""), new ProgressSubscriber<List<GroupBean>>(getActivity(), true, new SubscriberOnNextListenter<List<GroupBean>>() {
            @Override
            public void next(List<GroupBean> groupBeens) {
                // The results replace the adapter's data only, and the groupBeans field keeps its
                // initial list.
                adapter.refresh(groupBeens);
            }

            @Override
            public void getErr(int code) {

            }
        }));

    }

    /**
     * 监听群聊更新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(Object message) {
        if (message instanceof String) {
            // Only this exact string reloads the groups, and every other event is ignored.
            if (message.equals("Two_GroupChatFragment_refresh")) {
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering runs only if setUpView actually registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
