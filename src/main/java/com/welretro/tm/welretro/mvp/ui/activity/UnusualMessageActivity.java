/*
 * Lists, page by page, the records the server returns for the user_id passed in the intent, in a
 * pull-to-refresh recycler. Refresh resets Page to 1, and load-more advances it while the last
 * response reported more. Both paths go through getData, whose success handler replaces or appends
 * to messalist and whose error handler rolls the page back. Tapping a row opens
 * MessageTalkActivity with that record's id.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.YCMessageBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.UnusualMessageAdapter;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnusualMessageActivity extends BaseActivity {

    @BindView(R.id.act_lrecycler)
    LRecyclerView actRecycler;
    UnusualMessageAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The 1-based page number that getData sends. Refresh sets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int Page = 1;
    /**
     * Follows the last response's hasMore flag. It starts true, so the first load-more is allowed.
     */
    private boolean hasNextPage = true;
    /**
     * Kept so the error path can pass the previous response's listRow to refreshComplete; it
     * starts as an empty bean.
     */
    YCMessageBean messageBean = new YCMessageBean();
    /**
     * The backing list, shared with the adapter and read by the row click handler by position.
     */
    private List<YCMessageBean.ListBean> messalist = new ArrayList<>();
    private String user_id = "";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_lrecycler;
    }

    @Override
    protected void initTitle() {
        setTitle("异常聊天");
    }

    @Override
    protected void setUpView() {
        adapter = new UnusualMessageAdapter(this, R.layout.item_unusual_message, messalist);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        actRecycler.setLayoutManager(new LinearLayoutManager(this));
        actRecycler.setRefreshProgressStyle(0);
        actRecycler.setLoadingMoreProgressStyle(0);
        actRecycler.setAdapter(mLRecyclerViewAdapter);
        actRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1. The list is cleared only when page 1's response arrives, so
                // the old rows stay visible while refreshing.
                if (null != adapter) {
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    Page = 1;
                    getData();
                }
            }
        });
        actRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once hasNextPage is false, the view is told there is no more and no request is
                // made.
                if (hasNextPage) {
                    Page++;
                    getData();
                } else {
                    actRecycler.setNoMore(true);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(UnusualMessageActivity.this, MessageTalkActivity.class);
                intent.putExtra("id", messalist.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void getData() {
        // user_id is read from the intent on every call, so every page request sends the same id.
        user_id = getIntent().getStringExtra("user_id");
        final Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("user_id", user_id);
        HttpMethods.getInstance()
                .biaojiList(map, Page, new ProgressSubscriber<>(UnusualMessageActivity.this, true,
                        new SubscriberOnNextListenter<YCMessageBean>() {
                            @Override
                            public void next(YCMessageBean beci) {
                                // Page 1 replaces the list and shows a toast when it is empty;
                                // later pages only append. For example, a first response of 10
                                // rows followed by a second of 10 leaves 20 rows.
                                if (Page == 1) {
                                    messalist.clear();
                                    if (beci.getList().size() < 1) {
                                        toastShow("没有数据");
                                    }
                                }
                                messageBean = beci;
                                // A hasMore of 0 stops load-more; any other value allows another
                                // page.
                                if (messageBean.getHasMore() == 0) {
                                    hasNextPage = false;
                                } else {
                                    hasNextPage = true;
                                }
                                messalist.addAll(messageBean.getList());
                                if (null != actRecycler) {
                                    actRecycler.refreshComplete(beci.getListRow());
                                    adapter.refresh(messalist);
                                } else {
                                    initChild();
                                }
                            }

                            @Override
                            public void getErr(int code) {
                                // On failure, the spinner is stopped with the previous response's
                                // row count. Unless on page 1, Page is moved back, so a failed
                                // page 3 returns it to 2 and the next load-more asks for page 3
                                // again.
                                if (null != actRecycler) {
                                    actRecycler.refreshComplete(messageBean.getListRow());
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                if (Page != 1) {
                                    Page--;
                                }
                            }
                        }));
    }

    @OnClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the left title button is handled here, and it closes the list.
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
