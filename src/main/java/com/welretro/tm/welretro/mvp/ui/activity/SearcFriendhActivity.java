/*
 * Searches users by nickname or phone number and pages through the results in a load-more list
 * with pull-to-refresh turned off. The search button copies the trimmed text into keywords, resets
 * page to 1 and calls search, which posts the token, keywords and page to searchFriend. Load-more
 * raises page and searches again with the stored keywords. The reply handler replaces or appends
 * rows in users; on error it undoes the page step.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.SearchFriendAdapter;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.example.codeutils.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds users by a keyword, a page at a time; a result opens the user's card.
 */
public class SearcFriendhActivity extends BaseActivity {
    @BindView(R.id.act_search_edit)
    EditText actSearchEdit;
    @BindView(R.id.act_search_recycler)
    LRecyclerView actSearchRecycler;
    private SearchFriendAdapter adapter;
    /**
     * The list handed to the adapter. Clicks index into it directly, and search replies clear and
     * refill it.
     */
    private List<FriendBean.ListBean> users = new ArrayList<>();
    /**
     * The keyword of the last accepted search. Every load-more reuses it, so later pages match the
     * first even if the text field has since changed.
     */
    private String keywords = "";
    private int page = 1;
    /**
     * Set from each reply's hasMore. While it is false, load-more shows the no-more footer and
     * sends no request.
     */
    private boolean hasNextPage = true;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_search;
    }

    @Override
    protected void initTitle() {
        setTitle("找朋友");
    }

    @Override
    protected void setUpView() {
        actSearchEdit.setHint("昵称或手机号");
        adapter = new SearchFriendAdapter(this, R.layout.item_friend, users);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        actSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        actSearchRecycler.setAdapter(mLRecyclerViewAdapter);
        actSearchRecycler.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearcFriendhActivity.this, PersonCardActivity.class);
                // Indexes users itself; refresh is always given this same list.
                intent.putExtra("user_id", users.get(position).getUser_id());
                startActivity(intent);
            }
        });
        actSearchRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasNextPage) {
                    page++;
                    search();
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
                // Blank or whitespace-only input shows a toast and returns, leaving keywords, page
                // and the shown results unchanged.
                if (EmptyUtils.isEmpty(actSearchEdit.getText().toString().trim())) {
                    toastShow("请输入关键字");
                    return;
                }
                keywords = actSearchEdit.getText().toString().trim();
                // A new search restarts at page 1, which tells the reply handler to clear the old
                // results.
                page = 1;
                search();
                break;
        }
    }

    private void search() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("keywords", keywords);
        HttpMethods.getInstance().searchFriend(map, page, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<FriendBean>() {
            @Override
            public void next(FriendBean data) {
                // Only the first page clears old rows and may show the no-users toast. For
                // example, after results for one keyword, a new search with no matches empties the
                // list and shows the toast.
                if (page == 1) {
                    users.clear();
                    if (data.getList().isEmpty()) {
                        toastShow("没有找到相关用户");
                    }
                }
                hasNextPage = data.getHasMore() != 0;
                users.addAll(data.getList());
                // Ends the load-more state, passing the number of rows this page returned.
                actSearchRecycler.refreshComplete(data.getListRow());
                adapter.refresh(users);
            }

            @Override
            public void getErr(int code) {
                actSearchRecycler.refreshComplete(0);
                // Undoes the increment from onLoadMore so the failed page is requested again next
                // time; a failed first page leaves page at 1.
                if (page != 1) {
                    page--;
                }
            }
        }));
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
