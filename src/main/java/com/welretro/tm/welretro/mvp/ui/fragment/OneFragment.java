/*
 * Shows the home feed: a banner row of posts followed by two paged post lists, loaded through
 * OneFragmentPresenterImpl, which calls back into getBannerSuccess, secondListSuccess,
 * thirdListSuccess or getErro. A refresh resets both page counters and requests the banner. The
 * banner result chains into page one of the second list, which rebuilds itemList with the banner
 * row at the top. Load-more pages through the second list until it reports no more, then through
 * the third. itemList is the one list both the fragment and OneFragmentAdapter work on, and the
 * recycler is told each load has finished so the next scroll can load again.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseMainFragment;
import com.welretro.tm.welretro.bean.Item;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.SelectAddressBean;
import com.welretro.tm.welretro.bean.ThirdTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.OneFragmentContract;
import com.welretro.tm.welretro.mvp.modelImpl.OneFragmentPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.activity.MainActivity;
import com.welretro.tm.welretro.mvp.ui.activity.OneListActivity;
import com.welretro.tm.welretro.mvp.ui.activity.TZDetailActivity;
import com.welretro.tm.welretro.mvp.ui.adapter.OneFragmentAdapter;
import com.example.codeutils.utils.EmptyUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class OneFragment extends BaseMainFragment<OneFragmentContract.View, OneFragmentPresenterImpl> implements OneFragmentContract.View {


    @BindView(R.id.act_lrecycler)
    LRecyclerView actRecycler;
    /**
     * The adapter draws itemList; the recycler is given the wrapper, which adds its refresh header
     * and load-more footer around the adapter.
     */
    OneFragmentAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Rows on screen; icon 1 marks the single banner row, icon 2 marks a post row. The same list
     * object goes to the adapter's constructor and to every refresh call.
     */
    private List<Item> itemList = new ArrayList<>();
    /**
     * Latest banner posts, kept until page one of the second list arrives and puts them into the
     * banner row.
     */
    private List<TieziBean> tieziBeanList = new ArrayList<>();
    private SecondTiezi secondTiezi = new SecondTiezi();
    private ThirdTiezi thirdTiezi = new ThirdTiezi();


    /**
     * Last requested or loaded page of each list, plus whether that list may still have pages;
     * getSecondList and getThirdList add one before each request.
     */
    private int secondPage = 0;
    private boolean secondhasNextPage = true;
    private int thirdPage = 0;
    private boolean thirdhasNextPage = true;

    private String addid = "";

    @Override
    protected OneFragmentPresenterImpl createPresent() {
        return new OneFragmentPresenterImpl(getActivity(), this);
    }

    @Override
    protected void setUpView() {
        // Registered here and unregistered in onDestroy, so messageEventBus receives posts only
        // while the fragment lives.
        EventBus.getDefault().register(this);
        adapter = new OneFragmentAdapter(getActivity(), R.layout.item_one_fragment_2, itemList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        actRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        actRecycler.setRefreshProgressStyle(0);
        actRecycler.setAdapter(mLRecyclerViewAdapter);


        adapter.setMoreClickListner(new OneFragmentAdapter.MoreClickListner() {
            @Override
            public void onClick(int groupPosition, int childPosition) {
                Intent intent = new Intent(getActivity(), OneListActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        adapter.setBannerItemClickListner(new OneFragmentAdapter.BannerItemClickListner() {
            @Override
            public void onIntemClick(int itemPosition, int bannerPosition) {
                Intent intent = new Intent(getActivity(), TZDetailActivity.class);
                // Takes the banner row at itemPosition, then the post at bannerPosition inside its
                // list, and passes that post's id as a string.
                intent.putExtra("posts_id", adapter.getDatas().get(itemPosition).getList().get(bannerPosition).getId() + "");
                startActivity(intent);
            }
        });

        adapter.setOnitemClickListner(new OneFragmentAdapter.OnitemClickListner() {
            @Override
            public void onClick(int position) {
                // The banner row (icon 1) has no post of its own, so tapping it opens nothing;
                // each other row opens the detail page of its post.
                if (adapter.getDatas().get(position).getIcon() != 1) {
                    Intent intent = new Intent(getActivity(), TZDetailActivity.class);
                    intent.putExtra("posts_id", adapter.getDatas().get(position).getTieziBean().getId() + "");
                    startActivity(intent);
                }
            }
        });


        actRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    // Both counters go back to 0 so the chain banner, then second list, starts
                    // again at page 1 and secondListSuccess clears the old rows.
                    secondPage = 0;
                    thirdPage = 0;
                    getData();
                }
            }
        });

        actRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The third list is only paged once the second list has reported no more; when
                // both have, the footer switches to its no-more state.
                if (secondhasNextPage) {
                    getSecondList();
                } else {
                    if (thirdhasNextPage) {
                        getThirdList();
                    } else {
                        actRecycler.setNoMore(true);
                    }
                }
            }
        });


    }


    //获取轮播数据
    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // With no address chosen in MainActivity the request sends the saved area code; otherwise
        // it sends the address id, never both.
        if (EmptyUtils.isEmpty(MainActivity.addr_id)) {
            map.put("adcode", MyApp.sp.getString(Constans.AREA_ID, ""));
        } else {
            map.put("addr_id", MainActivity.addr_id);
        }
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        mPresent.getBanner(map);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only while the fragment is started; onStop turns it off again.
        adapter.setAutoPlay(true);
        adapter.notifyDataSetChanged();

    }

    public void getShowData() {
        Map<String, String> map = new HashMap<>();
        // Unlike getData, this request sends the addid field instead of choosing between the
        // address id and the area code.
        map.put("addr_id", addid);
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        mPresent.getBanner(map);
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.setAutoPlay(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_lrecycler;
    }


    @Override
    public void getBannerSuccess(List<TieziBean> tieziBeanList) {

        actRecycler.refreshComplete(15);
        this.tieziBeanList = tieziBeanList;
        if (secondPage != 1) {
            if (tieziBeanList.size() > 0) {

            }
        }
        // Every banner result leads into the next page of the second list; after a refresh that is
        // page 1.
        getSecondList();
    }

    private void getSecondList() {
        secondPage = secondPage + 1;
        Map<String, String> map = new HashMap<>();
        if (EmptyUtils.isEmpty(MainActivity.addr_id)) {
            map.put("adcode", MyApp.sp.getString(Constans.AREA_ID, ""));
        } else {
            map.put("addr_id", MainActivity.addr_id);
        }
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));

        map.put("page", String.valueOf(secondPage));
        mPresent.secondList(map, secondPage);

    }

    private void getThirdList() {
        thirdPage = thirdPage + 1;
        Map<String, String> map = new HashMap<>();
        if (EmptyUtils.isEmpty(MainActivity.addr_id)) {
            map.put("adcode", MyApp.sp.getString(Constans.AREA_ID, ""));
        } else {
            map.put("addr_id", MainActivity.addr_id);
        }
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));

        map.put("page", String.valueOf(thirdPage));
        mPresent.thirdList(map, thirdPage);
    }

    @Override
    public void secondListSuccess(SecondTiezi secondTiezi) {
        // Page 1 means a fresh load: old rows are dropped and the banner row is rebuilt first, but
        // only when banner posts exist.
        if (secondPage == 1) {
            itemList.clear();
            if (tieziBeanList.size() > 0) {
                Item item = new Item();
                item.setIcon(1);
                item.setList(tieziBeanList);
                itemList.add(item);
            }
        }
        this.secondTiezi = secondTiezi;
        // On the last page the counter steps back by one and the third list is requested at once,
        // before this page's rows are appended; e.g. page 3 with hasMore 0 leaves secondPage at 2
        // and asks for thirdPage + 1.
        if (secondTiezi.getHasMore() == 0) {
            secondhasNextPage = false;
            secondPage = secondPage - 1;
            getThirdList();
        } else {
            secondhasNextPage = true;
        }
        for (TieziBean tieziBean : secondTiezi.getList()) {
            Item item = new Item();
            item.setIcon(2);
            item.setTieziBean(tieziBean);
            itemList.add(item);
        }
        // Ends the load-more state, so the next scroll to the end asks for the next page.
        actRecycler.refreshComplete(secondTiezi.getListRow());
        adapter.refresh(itemList);
    }

    @Override
    public void thirdListSuccess(ThirdTiezi thirdTiezi) {
        this.thirdTiezi = thirdTiezi;
        // As with the second list, the last page rolls thirdPage back by one, so later load-more
        // calls end at setNoMore.
        if (thirdTiezi.getHasMore() == 0) {
            thirdhasNextPage = false;
            thirdPage = thirdPage - 1;
        } else {
            thirdhasNextPage = true;
        }
        for (TieziBean tieziBean : thirdTiezi.getList()) {
            Item item = new Item();
            item.setIcon(2);
            item.setName("测试2");
            item.setTieziBean(tieziBean);
            itemList.add(item);
        }
        actRecycler.refreshComplete(thirdTiezi.getListRow());
        adapter.refresh(itemList);
    }

    @Override
    public void getErro(int errorCode) {
        if (actRecycler != null) {
            actRecycler.refreshComplete(10);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // A failed request takes back the page step of the list that was loading, so the next
        // load-more asks for the same page again; e.g. a failed secondPage 2 goes back to 1 and
        // the retry increments it to 2.
        if (secondhasNextPage) {
            if (secondPage > 0) {
                secondPage = secondPage - 1;
            }
        } else {
            if (thirdhasNextPage) {
                if (thirdPage > 0) {
                    thirdPage = thirdPage - 1;
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when the "more" button opens OneListActivity; a result
        // code of 1 from it reloads the feed through the recycler's refresh.
        if (requestCode == 1 && resultCode == 1) {
            actRecycler.forceToRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(Object object) {
        if (object instanceof String) {
            // The string "oneFragment" triggers the same refresh path as a pull-down; an address
            // change resets both lists and reloads without the refresh animation.
            if (object.equals("oneFragment")) {
                actRecycler.forceToRefresh();
            }
        } else if (object instanceof SelectAddressBean) {
            secondPage = 0;
            thirdPage = 0;
            getData();
        }
    }

}
