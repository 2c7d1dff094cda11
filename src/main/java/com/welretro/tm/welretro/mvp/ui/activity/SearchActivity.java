/*
 * Searches posts by keyword and pages through the results in a load-more list with pull-to-refresh
 * turned off. The search button stores the trimmed text in keywords, resets page to 1 and asks
 * SearchPresenterImpl for that page. Load-more raises page and asks again with the same keywords.
 * The presenter replies through getSearchListSuccess or getErro, which share page, hasNextPage and
 * tieziBeans with the listeners.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.mvp.contract.SearchContract;
import com.welretro.tm.welretro.mvp.presenterImpl.SearchPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.SearchAdapter;
import com.example.codeutils.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the posts for a keyword, a page at a time; a result opens the post.
 */
public class SearchActivity extends BaseActivity<SearchContract.View, SearchPresenterImpl> implements SearchContract.View {
    @BindView(R.id.act_search_edit)
    EditText actSearchEdit;
    @BindView(R.id.act_search_recycler)
    LRecyclerView actSearchRecycler;
    private SearchAdapter adapter;
    private List<TieziBean> tieziBeans = new ArrayList<>();
    private String keywords = "";
    private int page = 1;
    private boolean hasNextPage = true;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_search;
    }

    @Override
    protected SearchPresenterImpl createPresent() {
        return new SearchPresenterImpl(this, this);
    }

    @Override
    protected void initTitle() {
        setTitle("搜索");
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void setUpView() {
        adapter = new SearchAdapter(this, R.layout.item_one_fragment_2, tieziBeans);
        // Result clicks come through SearchAdapter's own listener rather than the
        // LRecyclerViewAdapter wrapper; the index is used on the adapter's data.
        adapter.setOnitemClickListner(new SearchAdapter.OnitemClickListner() {
            @Override
            public void onClick(int p) {
                Intent intent = new Intent(SearchActivity.this, TZDetailActivity.class);
                // The id is joined to an empty string, so the extra is sent as a String.
                intent.putExtra("posts_id", adapter.getDatas().get(p).getId() + "");
                startActivity(intent);
            }
        });
        actSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        actSearchRecycler.setAdapter(new LRecyclerViewAdapter(adapter));
        actSearchRecycler.setPullRefreshEnabled(false);
        actSearchRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasNextPage) {
                    page++;
                    // Uses the stored keywords, so edits to the field after the last search do not
                    // change later pages.
                    mPresent.getSearchList(keywords, page);
                } else {
                    actSearchRecycler.setNoMore(true);
                }
            }
        });
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void reFreshData() {
    }

    @OnClick({R.id.act_search_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_search_btn:
                // Whitespace-only input is rejected before any state changes, so the previous
                // results and page stay as they were.
                if (EmptyUtils.isEmpty(actSearchEdit.getText().toString().trim())) {
                    toastShow("请输入关键字");
                    return;
                }
                keywords = actSearchEdit.getText().toString().trim();
                page = 1;
                mPresent.getSearchList(keywords, page);
                break;
        }
    }

    @Override
    public void getSearchListSuccess(SecondTiezi data) {
        // Page 1 marks a fresh search: old posts are dropped, and an empty reply shows the
        // no-matching-posts toast; later pages append. For example, 10 posts are shown, page 2
        // returns 10 more, and 20 are shown.
        if (page == 1) {
            tieziBeans.clear();
            if (data.getList().isEmpty()) {
                toastShow("没有找到相关帖子");
            }
        }
        // Any non-zero hasMore keeps load-more active; 0 makes the next scroll show the no-more
        // footer.
        hasNextPage = data.getHasMore() != 0;
        tieziBeans.addAll(data.getList());
        actSearchRecycler.refreshComplete(data.getListRow());
        adapter.refresh(tieziBeans);
    }

    @Override
    public void getErro(int code) {
        actSearchRecycler.refreshComplete(0);
        // Takes back the page raised by onLoadMore so the same page is requested again; a failed
        // first search keeps page at 1.
        if (page != 1) {
            page--;
        }
    }
}
