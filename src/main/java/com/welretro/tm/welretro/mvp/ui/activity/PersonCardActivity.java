/*
 * Shows another user's profile card with their stats, a paged list of their posts, and friend
 * actions (add, delete, edit remark, chat, report). getData reads the target user id from the
 * launching intent and asks the presenter for the profile. getUserInfoSuccess stores it and starts
 * loading posts page by page. The list callbacks either replace the list or append to it,
 * depending on the current page. onClick receives clicks from the bound views, the title bar and
 * the popups, and pop_type routes the shared popup buttons to the right request.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.PersonCardContract;
import com.welretro.tm.welretro.mvp.presenterImpl.PersonCardPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.adapter.PersonCardAdapter;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.DescChangePop;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonCardActivity extends
        BaseActivity<PersonCardContract.View, PersonCardPresenterImpl> implements PersonCardContract
        .View {
    @BindView(R.id.act_person_card_head)
    ImageView actPersonCardHead;
    @BindView(R.id.act_person_card_name)
    TextView actPersonCardName;
    @BindView(R.id.act_person_card_bz)
    TextView actPersonCardBz;
    @BindView(R.id.act_person_card_jj)
    TextView actPersonCardJj;
    @BindView(R.id.act_person_card_tz)
    TextView actPersonCardTz;
    @BindView(R.id.act_person_card_pj)
    TextView actPersonCardPj;
    @BindView(R.id.act_person_card_zan)
    TextView actPersonCardZan;
    @BindView(R.id.act_person_card_bj)
    TextView actPersonCardBj;
    @BindView(R.id.act_person_card_recycler)
    LRecyclerView actPersonCardRecycler;
    @BindView(R.id.act_person_card_date)
    TextView actPersonCardDate;
    @BindView(R.id.act_person_card_send)
    TextView actPersonCardSend;
    @BindView(R.id.act_person_card_report)
    TextView actPersonCardReport;
    @BindView(R.id.act_person_card_beizhu)
    TextView actPersonBeizhuTv;

    /**
     * Starts as an empty bean and is replaced by getUserInfoSuccess; relation, remark and nickname
     * are read from it by setUpView and onClick.
     */
    private MyInfoBean infoBean = new MyInfoBean();
    private String user_id;

    private PersonCardAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * One-based page number. Load-more raises it before a request, and getListErro lowers it again
     * on failure.
     */
    private int Page = 1;
    private boolean hasNextPage = true;
    private SecondTiezi listTiezi = new SecondTiezi();
    /**
     * Accumulates posts across pages; the adapter is built over this same list and refreshed with
     * it.
     */
    private List<TieziBean> tieziBeans = new ArrayList<>();
    private DescChangePop changePop;
    private DescChangePop messagePop;
    /**
     * 1 while the add-friend popup (messagePop) is in use, 2 while the remark popup (changePop)
     * is; the popup buttons read it to choose the request and which popup to dismiss.
     */
    private int pop_type;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_person_card;
    }

    @Override
    protected PersonCardPresenterImpl createPresent() {
        return new PersonCardPresenterImpl(this, this);
    }

    @Override
    protected void initTitle() {
        setTitle("个人名片");
    }

    @Override
    protected void setUpView() {

        // The avatar value is appended to the base API URL resource to form the image address.
        GlideUtil.loadCircleImage(this, getString(R.string.api_base_url) + infoBean.getAvatar(), actPersonCardHead);
        actPersonCardName.setText(infoBean.getNickname());
        actPersonCardJj.setText("简介：" + infoBean.getIntr());
        actPersonCardTz.setText(infoBean.getPostsCount() + "");
        actPersonCardPj.setText(infoBean.getCommentCount() + "");
        actPersonCardZan.setText(infoBean.getAgreeCount() + "");
        actPersonCardDate.setText("该用户于" + SystemHelper.timesOne(infoBean.getCreatetime()) + "注册");

        // Relation 0 offers adding a friend and hides the remark button; relation 1 offers
        // deleting. The remark line is filled only when a non-empty remark exists; any other
        // relation value leaves the title button text unchanged.
        if (infoBean.getRelation() == 0) {
            getbtn_right().setText("添加好友");
            actPersonCardBz.setVisibility(View.GONE);
        } else if (infoBean.getRelation() == 1) {
            getbtn_right().setText("删除好友");
            if (EmptyUtils.isNotEmpty(infoBean.getRemark())){
                actPersonBeizhuTv.setText("备注：" + infoBean.getRemark());
                actPersonCardName.setText(infoBean.getNickname());
            }

        }

        adapter = new PersonCardAdapter(this, R.layout.item_person_card, tieziBeans);
        actPersonCardRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Item clicks are taken from this wrapper, and the position it reports is used directly as
        // an index into adapter.getDatas().
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Pull-to-refresh is off, so new data arrives only through the load-more listener below.
        actPersonCardRecycler.setPullRefreshEnabled(false);
        actPersonCardRecycler.setLayoutManager(new LinearLayoutManager(this));

        actPersonCardRecycler.setLoadingMoreProgressStyle(0);
        actPersonCardRecycler.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PersonCardActivity.this, TZDetailActivity.class);
                intent.putExtra("posts_id", adapter.getDatas().get(position).getId() + "");
                startActivity(intent);
            }
        });
        adapter.setItemClick(new PersonCardAdapter.ItemClick() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(PersonCardActivity.this, TZDetailActivity.class);
                intent.putExtra("posts_id", adapter.getDatas().get(pos).getId() + "");
                startActivity(intent);
            }
        });
        adapter.setItemLongClick(new PersonCardAdapter.ItemLongClick() {
            @Override
            public void onLongClick(int pos) {

            }
        });

        // With more pages, the listener increments Page and requests it; otherwise it shows the
        // no-more footer without a network call.
        actPersonCardRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasNextPage) {
                    Page += 1;
                    getList();
                } else {
                    actPersonCardRecycler.setNoMore(true);
                }
            }
        });
    }

    @Override
    protected void getData() {
        // The id is stored in a field because every later request and intent reuses it. The token
        // falls back to an empty string when none is saved.
        user_id = getIntent().getStringExtra("user_id");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        mPresent.getUserInfo(map);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    protected void reFreshData() {

    }

    /**
     * Only the four ids in the annotation are wired by the binding. The title and popup button ids
     * reach here from other listeners: the popups are constructed with this activity as their last
     * argument.
     */
    @Override
    @OnClick({R.id.act_person_card_bz, R.id.act_person_card_bj, R.id.act_person_card_send, R
            .id.act_person_card_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_person_card_bj:
                Intent intent = new Intent(PersonCardActivity.this, UnusualMessageActivity.class);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
            case R.id.act_person_card_bz:
                // Remark editing is offered only to friends; for other relations the click does
                // nothing.
                if (infoBean.getRelation()==1){
                    pop_type=2;
                    changePop = new DescChangePop(PersonCardActivity.this, "修改备注", infoBean.getRemark(), PersonCardActivity.this);
                    showPopView(changePop);
                }

                break;
            case R.id.act_person_card_send:
                // The chat title uses the remark when one is set and otherwise the nickname.
                String name = infoBean.getNickname();
                if (!TextUtils.isEmpty(infoBean.getRemark())) {
                    name = infoBean.getRemark();
                }
                RongIM.getInstance().startPrivateChat(PersonCardActivity.this, user_id, name);
                break;
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_title_main_right:
                if (infoBean.getRelation() == 0) {
                    pop_type=1;
                    messagePop = new DescChangePop(this, "添加好友", "备注", this);
                    showPopView(messagePop);
                } else if (infoBean.getRelation() == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
                    map.put("user_id", user_id);
                    mPresent.delFriend(map);
                }

                break;
            case R.id.pop_desc_btn_left:
                // The popup is dismissed as soon as the request is issued, not when it succeeds.
                // The entered text goes out as apply_reason for type 1 or as remark for type 2.
                if (pop_type == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
                    map.put("user_id", user_id);
                    map.put("apply_reason", messagePop.getTextPwd());
                    mPresent.addFriend(map);
                    messagePop.dismiss();
                } else if (pop_type == 2) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
                    map.put("user_id", user_id);
                    map.put("remark", changePop.getTextPwd());
                    mPresent.changeRemark(map);
                    changePop.dismiss();
                }

                break;
            case R.id.pop_desc_btn_right:
                if (pop_type==1){
                    messagePop.dismiss();
                }else {
                    changePop.dismiss();
                }

                break;
            case R.id.act_person_card_report:
                Intent intent1 = new Intent(PersonCardActivity.this, ReportActivity.class);
                intent1.putExtra("user_id", user_id);
                intent1.putExtra("info", infoBean);
                startActivity(intent1);
                break;
        }
    }

    /*弹出popWindow*/
    private void showPopView(PopupWindow popView) {
        // Anchors the popup to the root layout at bottom centre with no offset.
        popView.showAtLocation((View) this.findViewById(R.id.act_person_card_main), Gravity
                .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void getUserInfoSuccess(MyInfoBean s) {
        // The profile is replaced before the list request, so onClick sees the new relation and
        // remark. The list request uses the current Page, initially 1.
        infoBean = s;
        initChild();
        getList();
    }

    private void getList() {
        mPresent.getList(user_id, Page);
    }

    @Override
    public void getListSuccess(SecondTiezi s) {
        // Page 1 replaces the list and any later page appends. For example, a page-2 result is
        // added after the items from page 1.
        if (Page == 1) {
            tieziBeans.clear();
        }
        listTiezi = s;
        // Only a hasMore of 0 stops paging; any other value allows another load-more.
        if (s.getHasMore() == 0) {
            hasNextPage = false;
        } else {
            hasNextPage = true;
        }

        if (actPersonCardRecycler != null) {
            // Ends the loading state, passing the row count reported by the server.
            actPersonCardRecycler.refreshComplete(s.getListRow());
        }
        tieziBeans.addAll(listTiezi.getList());
        adapter.refresh(tieziBeans);


    }

    @Override
    public void getListErro(int erroCode) {
        if (actPersonCardRecycler != null) {
            // No new result exists on failure, so the row count from the last successful response
            // is reused to end the loading footer.
            actPersonCardRecycler.refreshComplete(listTiezi.getListRow());
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Rolls back the load-more increment so the next attempt requests the same page again.
        // Page 1 is never lowered.
        if (Page != 1) {
            Page -= 1;
        }
    }

    @Override
    public void changeRemarkSuccess() {
        toastShow("修改成功");
        // The stored remark is taken from the popup's text when the success callback runs.
        infoBean.setRemark(changePop.getTextPwd());
        actPersonBeizhuTv.setText("备注："+infoBean.getRemark());
        // Posts a plain string event so that any subscriber keyed to it can reload the friend
        // list.
        EventBus.getDefault().post("Two_FriendFragment_refresh");
    }

    @Override
    public void addFriendSuccess() {
        toastShow("好友请求已发送");
    }

    @Override
    public void delFriendSuccess() {
        toastShow("删除成功");
        // The screen closes first and then broadcasts the same refresh event used after a remark
        // change.
        finish();
        EventBus.getDefault().post("Two_FriendFragment_refresh");
    }
}
