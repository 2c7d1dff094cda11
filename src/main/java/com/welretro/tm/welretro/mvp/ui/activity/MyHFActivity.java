/*
 * Shows the user's replies in a paged list that grows by load-more. getData requests the page held
 * in page, using the stored token. A successful response clears the list when page is 1, appends
 * the new rows, and records whether more pages exist. The load-more listener advances page only
 * while hasNextPage is true. A failed request steps page back, so the same page is requested next
 * time.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.ReplyBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.SystemHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own replies, a page at a time; a row opens the post it answers.
 */
public class MyHFActivity extends BaseActivity {
    @BindView(R.id.act_lrecycler)
    LRecyclerView actRecycler;
    private CommonAdapter<ReplyBean.ListBean> adapter;
    private List<ReplyBean.ListBean> replies = new ArrayList<>();
    /**
     * The 1-based number of the latest requested page; it is raised before a load and lowered
     * again if that load fails.
     */
    private int page = 1;
    /**
     * Set from the response's hasMore value, where any nonzero value means another page exists.
     */
    private boolean hasNextPage = true;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_lrecycler;
    }

    @Override
    protected void initTitle() {
        setTitle("我的回复");
    }

    @Override
    protected void setUpView() {
        adapter = new CommonAdapter<ReplyBean.ListBean>(this, R.layout.item_my_hf, replies) {
            @Override
            protected void convertView(ViewHolder holder, ReplyBean.ListBean item, int position) {
                try {
                    // Reply text is URL-decoded as UTF-8, so for example "a+b%21" is shown as "a
                    // b!".
                    holder.setText(R.id.item_my_hf_content, URLDecoder.decode(item.getReply_content(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                holder.setText(R.id.item_my_hf_title, "回复：" + item.getTitle());
                holder.setText(R.id.item_my_hf_time, SystemHelper.timesOne(item.getCreate_time()));
            }
        };
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        actRecycler.setLayoutManager(new LinearLayoutManager(this));
        actRecycler.setAdapter(mLRecyclerViewAdapter);
        // With pull-to-refresh off, the list cannot be reloaded from page 1 by pulling; pages only
        // advance through load-more.
        actRecycler.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyHFActivity.this, TZDetailActivity.class);
                // The post id is passed to TZDetailActivity as a string extra named posts_id.
                intent.putExtra("posts_id", "" + replies.get(position).getPosts_id());
                startActivity(intent);
            }
        });
        actRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after page 2 reports hasMore 0, the next load-more marks the list
                // as having no more instead of requesting page 3.
                if (hasNextPage) {
                    page++;
                    getData();
                } else {
                    actRecycler.setNoMore(true);
                }
            }
        });
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        HttpMethods.getInstance().replyList(map, page, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<ReplyBean>() {
            @Override
            public void next(ReplyBean data) {
                // A first-page response replaces the list rather than adding to it.
                if (page == 1) {
                    replies.clear();
                }
                hasNextPage = data.getHasMore() != 0;
                replies.addAll(data.getList());
                // When the list view is not bound, initChild is called instead of updating the
                // list. Otherwise refreshComplete gets the row count the response reports, and the
                // adapter is refreshed with the whole accumulated list.
                if (actRecycler != null) {
                    actRecycler.refreshComplete(data.getListRow());
                    adapter.refresh(replies);
                } else {
                    initChild();
                }
            }

            @Override
            public void getErr(int code) {
                if (actRecycler != null) {
                    // Completes the pending load with zero rows, so the list stops waiting on it.
                    actRecycler.refreshComplete(0);
                }
                // Undoes the advance made in onLoadMore: a failed page 3 leaves page at 2, so the
                // next load-more asks for 3 again. Page 1 is never lowered.
                if (page != 1) {
                    page--;
                }
            }
        }));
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
        return false;
    }
}
