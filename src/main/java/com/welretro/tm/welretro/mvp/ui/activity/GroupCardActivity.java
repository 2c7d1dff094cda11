/*
 * Shows one group's card (icon, name, status, intro, member count, day count and a paged member
 * list) with actions to invite, open the group chat, report, quit or dissolve. getData reads
 * group_id from the Intent and fetches GroupInfo. setUpView fills the header from groupInfo and
 * wires the LRecyclerView to getList, which pages through members using the shared Page and
 * hasNextPage fields. Load-more, member removal and a result-1 return from the invite screen all
 * go back through getList; the last two reset Page to 1 first. Every request carries the stored
 * token and group_id.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.GroupInfo;
import com.welretro.tm.welretro.bean.GroupUserBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.ui.adapter.GroupCardAdapter;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.MessagePop;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCardActivity extends BaseActivity {


    @BindView(R.id.act_group_card_head)
    ImageView actGroupCardHead;
    @BindView(R.id.act_group_card_name)
    TextView actGroupCardName;
    @BindView(R.id.act_group_card_status)
    TextView actGroupCardStatus;
    @BindView(R.id.act_group_card_jj)
    TextView actGroupCardJj;
    @BindView(R.id.act_group_card_number1)
    TextView actGroupCardNumber1;
    @BindView(R.id.act_group_card_day)
    TextView actGroupCardDay;
    @BindView(R.id.act_group_card_number2)
    TextView actGroupCardNumber2;
    @BindView(R.id.act_group_card_recycler)
    LRecyclerView actGroupCardRecycler;
    @BindView(R.id.act_group_card_add)
    TextView actGroupCardAdd;
    @BindView(R.id.act_group_card_send)
    TextView actGroupCardSend;
    @BindView(R.id.act_group_card_report)
    TextView actGroupCardReport;


    /**
     * Set from the "group_id" Intent extra in getData and sent with every request here, as well as
     * to the Rong chat and the invite and report screens.
     */
    private String group_id;
    /**
     * Starts as an empty GroupInfo, so reads before group_info returns see that object rather than
     * null. getData replaces it with the server's bean, and removeItem lowers its user_count
     * locally.
     */
    private GroupInfo groupInfo = new GroupInfo();


    GroupCardAdapter adapter;


    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * 1-based page index for group_info_list. Load-more increments it before fetching and a failed
     * fetch undoes that. Removal and a successful invite reset it to 1 so the list is rebuilt.
     */
    private int Page = 1;

    /**
     * Mirrors the last page's hasMore flag; once false, the next load-more call marks the list
     * finished instead of fetching.
     */
    private boolean hasNextPage = true;
    /**
     * Last successful page; getErr reuses its getListRow so refreshComplete still gets a value
     * after a failed request.
     */
    private GroupUserBean groupUserBean = new GroupUserBean();


    /**
     * Backing list handed to GroupCardAdapter; pages are appended to it, and it is cleared only
     * when a page-1 response arrives.
     */
    private List<GroupUserBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Confirmation popup for quitting or dissolving; kept in a field because the popup button
     * cases in onClick dismiss it.
     */
    private MessagePop messagePop;


    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_group_card;
    }

    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void initTitle() {
        setTitle("群聊名片");
    }

    @Override
    protected void setUpView() {
        // The icon URL is the server address plus group_icon. The send button builds the same
        // URL for Rong.
        GlideUtil.loadCircleImage(this, getString(R.string.api_base_url) + groupInfo.getGroup_icon(), actGroupCardHead);
        actGroupCardName.setText(groupInfo.getGroup_name());
        // Status 0 shows as banned and 1 as normal; any other value leaves the label's layout
        // text.
        if (groupInfo.getStatus() == 0) {
            actGroupCardStatus.setText("封禁");
        } else if (groupInfo.getStatus() == 1) {
            actGroupCardStatus.setText("正常");
        }
        actGroupCardJj.setText("简介：" + groupInfo.getGroup_intro());
        actGroupCardNumber1.setText(groupInfo.getUser_count() + "");
        actGroupCardDay.setText(groupInfo.getDay() + "");
        actGroupCardNumber2.setText("成员列表（" + groupInfo.getUser_count() + "）");
        // GroupOwner 1 makes the title's right button offer dissolving and hides the report
        // button; any other value makes it offer quitting.
        if (groupInfo.getGroupOwner() == 1) {
            getbtn_right().setText("解散群");
            actGroupCardReport.setVisibility(View.GONE);
        } else {
            getbtn_right().setText("退出群");
        }


        getList();

        // The adapter shares listBeans with getList and receives the owner flag; its remove
        // callback below is wired to removeItem.
        adapter = new GroupCardAdapter(this, R.layout.item_friend, listBeans, groupInfo.getGroupOwner());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        actGroupCardRecycler.setPullRefreshEnabled(false);

        actGroupCardRecycler.setLayoutManager(new LinearLayoutManager(this));
        actGroupCardRecycler.setLoadingMoreProgressStyle(0);
        actGroupCardRecycler.setAdapter(mLRecyclerViewAdapter);
        //添加尾部静默加载
        actGroupCardRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with Page 2 and hasMore 1 on the last response, this asks for page 3;
                // if that page reports hasMore 0, the following call only sets noMore.
                if (hasNextPage) {
                    Page++;
                    getList();
                } else {
                    actGroupCardRecycler.setNoMore(true);
                }

            }


        });


        adapter.setRemoveListner(new GroupCardAdapter.removeListner() {
            @Override
            public void onclick(int position) {
                // position indexes adapter.getDatas(), which removeItem uses to find the user_id
                // to send.
                removeItem(position);
            }
        });


    }

    /**
     * Removes one member from the group. On success both counters, and user_count, drop by one,
     * and the list reloads from page 1.
     */
    private void removeItem(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("group_id", group_id);
        map.put("user_id", String.valueOf(adapter.getDatas().get(position).getUser_id()));
        HttpMethods.getInstance().remove(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                // Example: with user_count 12, both labels show 11, then user_count is stored as
                // 11 so a second removal shows 10.
                actGroupCardNumber1.setText((groupInfo.getUser_count() - 1) + "");
                actGroupCardNumber2.setText("成员列表（" + (groupInfo.getUser_count() - 1) + "）");
                groupInfo.setUser_count(groupInfo.getUser_count() - 1);

                // Reloading page 1 clears listBeans in getList, so the removed member disappears
                // without editing the list here.
                Page = 1;
                getList();
            }

            @Override
            public void getErr(int e) {

            }
        }));

    }


    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("group_id", group_id);
        HttpMethods.getInstance().group_info_list(map, Page, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<GroupUserBean>() {
            @Override
            public void next(GroupUserBean bean) {
                // Page 1 replaces the list; later pages append to it, which is how load-more grows
                // it.
                if (Page == 1) {
                    listBeans.clear();
                }
                groupUserBean = bean;
                // hasMore 0 means no further page; any other value keeps load-more fetching.
                if (bean.getHasMore() == 0) {// 没有下页
                    hasNextPage = false;
                } else {
                    hasNextPage = true;
                }

//                      刷新
                if (actGroupCardRecycler != null) {

                    actGroupCardRecycler.refreshComplete(bean.getListRow());


                }

                // The new page is appended after refreshComplete, and the adapter is refreshed
                // with the whole accumulated list.
                listBeans.addAll(bean.getList());
                adapter.refresh(listBeans);

            }

            @Override
            public void getErr(int e) {
                if (actGroupCardRecycler != null) {
                    actGroupCardRecycler.refreshComplete(groupUserBean.getListRow());
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
                // Undoing the increment lets the next load-more retry the page that failed; Page
                // never drops below 1.
                if (Page != 1) {
                    Page--;
                }
            }
        }));
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void getData() {
        // group_id must be set here before any request, since getList and every action read it
        // from this field.
        group_id = getIntent().getStringExtra("group_id");
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("group_id", group_id);
        HttpMethods.getInstance().group_info(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<GroupInfo>() {
            @Override
            public void next(GroupInfo bean) {
                // The fetched GroupInfo is stored before initChild runs, so anything it triggers
                // reads the server's values.
                groupInfo = bean;
                initChild();

            }

            @Override
            public void getErr(int e) {

            }
        }));


    }

    /**
     * 显示窗口
     *
     * @param p
     */
    private void showPopView(PopupWindow p) {
        // Anchored at the bottom centre of the root layout act_group_card_main.
        p.showAtLocation((View) findViewById(R.id.act_group_card_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    @OnClick({R.id.act_group_card_add, R.id.act_group_card_send, R.id.act_group_card_report})
    public void onClick(View v) {
        Intent intent;

        // Besides the three ids bound by @OnClick, this switch also has cases for the title bar
        // buttons and the popup buttons.
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_group_card_add:
                intent = new Intent(this, YQFriendActivity.class);
                intent.putExtra("group_id", group_id);
                // Request code 1; onActivityResult reloads the member list when this screen
                // returns result 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.act_group_card_send:
                // Opens the Rong group conversation, then pushes the group's name and icon URI
                // into Rong's group info cache.
                RongIM.getInstance().startGroupChat(this, group_id, groupInfo.getGroup_name());
                RongIM.getInstance().refreshGroupInfoCache(new Group(group_id, groupInfo.getGroup_name(), Uri.parse(getString(R.string.api_base_url) + groupInfo.getGroup_icon())));
                break;
            case R.id.act_group_card_report:
                intent = new Intent(this, ReportActivity.class);
                intent.putExtra("group_id", group_id);
                // The whole GroupInfo is passed as an extra alongside group_id.
                intent.putExtra("group_info", groupInfo);
                startActivity(intent);
                break;
            case R.id.act_title_main_right:


                // The prompt follows the owner flag: dissolve for owners (1), quit for members
                // (0).
                if (groupInfo.getGroupOwner() == 1) {
                    messagePop = new MessagePop(this, "是否解散该群聊？", this);
                } else if (groupInfo.getGroupOwner() == 0) {
                    messagePop = new MessagePop(this, "是否退出该群聊？", this);
                }
                showPopView(messagePop);
                break;
            case R.id.pop_message_btn_left:
                // The popup's left button confirms: owners dissolve the group and members leave
                // it, and the popup is dismissed either way.
                if (groupInfo.getGroupOwner() == 1) {
                    jiesan();
                } else if (groupInfo.getGroupOwner() == 0) {
                    tuichu();
                }
                messagePop.dismiss();


                break;
            case R.id.pop_message_btn_right:
                messagePop.dismiss();
                break;
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1, from the invite screen, reloads; other results leave the
        // list as it is.
        if (requestCode == 1 && resultCode == 1) {
            Page = 1;
            getList();
        }
    }

    /**
     * Leaves the group; on success the activity returns result 1 and closes.
     */
    private void tuichu() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("group_id", group_id);
        HttpMethods.getInstance().tuichu(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                toastShow("已退出");
                setResult(1);
                finish();
            }

            @Override
            public void getErr(int e) {

            }
        }));


    }

    /**
     * Dissolves the group; on success it returns result 1 and closes, the same as quitting.
     */
    private void jiesan() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("group_id", group_id);

        HttpMethods.getInstance().jiesan(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                toastShow("已解散");
                setResult(1);
                finish();

            }

            @Override
            public void getErr(int e) {

            }
        }));
    }
}
