/*
 * Pages through first-zone posts in a list with pull-to-refresh and load-more, backed by
 * OneListPresenter. page and hasNextPage are the shared state. A refresh resets page to 1, and
 * load-more raises it while the server reports more. Each request sends MainActivity.areaMap()
 * with the current page. The presenter answers through getOneListSuccess or getErro: success
 * replaces or appends rows, and failure undoes the page step.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.mvp.contract.OneListContract;
import com.welretro.tm.welretro.mvp.presenterImpl.OneListPresenter;
import com.welretro.tm.welretro.mvp.ui.adapter.OneListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * All first-zone posts of the current area, a page at a time. It returns result 1, so the feed
 * refreshes when it closes.
 */
public class OneListActivity extends BaseActivity<OneListContract.View, OneListPresenter> implements OneListContract.View {
    @BindView(R.id.act_lrecycler)
    LRecyclerView actRecycler;
    private OneListAdapter adapter;
    /**
     * The single list the adapter was built with; the success handler clears and fills it, then
     * hands it back to refresh.
     */
    private List<TieziBean> tieziBeans = new ArrayList<>();
    private int page = 1;
    private boolean hasNextPage = true;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_lrecycler;
    }

    @Override
    protected OneListPresenter createPresent() {
        return new OneListPresenter(this, this);
    }

    @Override
    protected void initTitle() {
        setTitle("一区");
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void setUpView() {
        // Set before anything loads, so the caller receives 1 when this screen finishes unless a
        // later call changes it.
        setResult(1);
        adapter = new OneListAdapter(this, R.layout.item_one_list, tieziBeans);
        // The wrapper adds the refresh header and load-more footer around the list adapter; item
        // clicks are registered on the wrapper.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        actRecycler.setLayoutManager(new LinearLayoutManager(this));
        actRecycler.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OneListActivity.this, TZDetailActivity.class);
                intent.putExtra("posts_id", adapter.getDatas().get(position).getId() + "");
                startActivity(intent);
            }
        });
        actRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        actRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a reply has reported hasMore as 0, scrolling to the end only shows the
                // no-more footer and sends no request.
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
        getData();
    }

    @Override
    protected void getData() {
        mPresent.getOneList(MainActivity.areaMap(), page);
    }

    @Override
    protected void reFreshData() {
    }

    @Override
    public void getOneListSuccess(SecondTiezi data) {
        // Page 1 means a first load or a refresh, so old rows are dropped; later pages are
        // appended. For example, 10 rows are shown, load-more sets page 2, and the reply adds 10
        // more, giving 20.
        if (page == 1) {
            tieziBeans.clear();
        }
        hasNextPage = data.getHasMore() != 0;
        tieziBeans.addAll(data.getList());
        // Ends the refresh or load-more state, passing the number of rows this page returned.
        actRecycler.refreshComplete(data.getListRow());
        adapter.refresh(tieziBeans);
    }

    @Override
    public void getErro(int code) {
        actRecycler.refreshComplete(0);
        // Rolls back the increment from onLoadMore so the next scroll asks for the same page. A
        // failed page 3 leaves page at 2, and the next load-more requests 3 again.
        if (page != 1) {
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_title_main_left) {
            finish();
        }
    }
}
