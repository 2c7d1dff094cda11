/*
 * Shows a paged list of posts fetched with HttpMethods.agreePostsList, using the token stored in
 * MyApp.sp. setUpView wires pull-to-refresh, which resets page to 1, and load-more, which advances
 * page while hasNextPage holds; both then call getData. The response callback replaces or extends
 * tieziBeans, updates hasNextPage and pushes the list to the adapter. A failed request moves page
 * back one step. Tapping a row opens TZDetailActivity with that post's id.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.PersonCardAdapter;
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

public class MyDianzanActivity extends BaseActivity {
    @BindView(R.id.act_lrecycler)
    LRecyclerView actRecycler;

    /**
     * Wraps adapter so LRecyclerView can drive refresh and load-more; both adapters show the same
     * tieziBeans list.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private PersonCardAdapter adapter;
    /**
     * Shared with adapter from construction; it is cleared only when a page-1 response arrives, so
     * a refresh replaces the rows and later pages append to them.
     */
    private List<TieziBean> tieziBeans = new ArrayList<>();
    /**
     * 1-based page number that getData reads. The listeners change it before the request, and
     * getErr undoes an advance.
     */
    private int page = 1;
    /**
     * Starts true so the first load-more can request page 2; each response then resets it from
     * getHasMore.
     */
    private boolean hasNextPage = true;

    @Override
    protected void initTitle() {
        setTitle("我的点赞");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_lrecycler;
    }

    @Override
    protected void setUpView() {
        adapter = new PersonCardAdapter(this, R.layout.item_person_card, tieziBeans);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        actRecycler.setLayoutManager(new LinearLayoutManager(this));
        actRecycler.setRefreshProgressStyle(0);
        actRecycler.setLoadingMoreProgressStyle(0);
        actRecycler.setAdapter(mLRecyclerViewAdapter);

        actRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page must be reset before getData, because getData reads the page field when
                // it builds the request.
                if (adapter != null) {
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    page =1;
                    getData();
                }
            }
        });

        actRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no further pages the page number is left alone, and setNoMore marks the
                // list as finished so no request is made.
                if(hasNextPage){
                    page++;
                    getData();
                }else{
                    actRecycler.setNoMore(true);
                }

            }
        });

        // Both click routes here and below open the same detail screen, using the position as an
        // index into tieziBeans.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyDianzanActivity.this, TZDetailActivity.class);
                intent.putExtra("posts_id",""+tieziBeans.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setItemClick(new PersonCardAdapter.ItemClick() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(MyDianzanActivity.this, TZDetailActivity.class);
                intent.putExtra("posts_id", "" + tieziBeans.get(pos).getId());
                startActivity(intent);
            }
        });
        adapter.setItemLongClick(new PersonCardAdapter.ItemLongClick() {
            @Override
            public void onLongClick(int pos) {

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
    protected BasePresentImpl createPresent() {
        // No presenter is used; getData calls HttpMethods directly.
        return null;
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // An empty token is sent when none has been stored.
        map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
        HttpMethods.getInstance().agreePostsList(map, page, new ProgressSubscriber(MyDianzanActivity.this, true, new SubscriberOnNextListenter<SecondTiezi>() {
            @Override
            public void next(SecondTiezi data) {
                // On the first page the old rows are dropped before appending, and an empty first
                // page shows a toast.
                if(page==1){
                    tieziBeans.clear();
                    if(data.getList().size() < 1){
                        MyDianzanActivity.this.toastShow("没有数据");
                    }
                }
                // A getHasMore of 0 marks the last page; any other value allows another load-more.
                if(data.getHasMore() == 0){
                    hasNextPage = false;
                }else
                    hasNextPage = true;
                tieziBeans.addAll(data.getList());
                // Results reach the adapter only while the list view is bound; otherwise initChild
                // runs instead.
                if(actRecycler != null){
                    actRecycler.refreshComplete(data.getListRow());
                    adapter.refresh(tieziBeans);
                } else
                    initChild();
            }

            @Override
            public void getErr(int e) {
                if(actRecycler != null){
                    // Ends the pending refresh or load-more indicator so the list can accept
                    // another gesture.
                    actRecycler.refreshComplete(10);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
                // Moves page back so the next load-more asks for the same page again: if a request
                // for page 3 fails, page returns to 2, and the next load-more requests 3. Page 1
                // is never lowered.
                if(page != 1)
                    page--;
            }
        }));
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The left title button closes the screen.
        if(v == getbtn_left())
            finish();
    }
    @Override
    protected boolean getretunData() {
        return false;
    }

}
