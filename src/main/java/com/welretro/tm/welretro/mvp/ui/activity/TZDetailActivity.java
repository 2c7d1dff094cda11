/*
 * Shows one post's detail screen: it loads the post through the presenter, fills the header views,
 * and pages the post's replies into a load-more list, with voting, private chat, reporting and
 * sharing to WeChat and QQ. getData sends posts_id and the saved token, getTZDetailSuccess stores
 * the post, fills the header and asks for reply page 1 through getHFList, and getHFSuccess either
 * replaces or extends the reply list depending on page. The fields page, hasNextPage and paixu are
 * shared by the refresh, load-more and sort callbacks, and each first-page request sets page back
 * to 1. Actions that need a login open LoginActivity with request codes 1, 2, 4 or 5, and
 * onActivityResult repeats the action when result 1 comes back. Reply screens use code 3, and
 * their result reloads the replies.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.my.br.com.baserecyclerview.adapter.MultiItemTypeAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.HFBean;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.bean.ShareInfo;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.bean.TypeBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.TZDetailContract;
import com.welretro.tm.welretro.mvp.presenterImpl.TZDetailPresenter;
import com.welretro.tm.welretro.mvp.ui.adapter.TZDetailAdapter1;
import com.welretro.tm.welretro.mvp.ui.adapter.TZDetailAdapter2;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.MorePop;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.SharePop;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.Player;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.welretro.tm.welretro.utils.Util;
import com.example.codeutils.utils.EmptyUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;

public class TZDetailActivity extends BaseActivity<TZDetailContract.View, TZDetailPresenter> implements RadioGroup.OnCheckedChangeListener, TZDetailContract.View {
    @BindView(R.id.smart_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.act_tz_detail_content)
    TextView actTzDetailContent;
    @BindView(R.id.act_tz_detail_head)
    ImageView actTzDetailHead;
    @BindView(R.id.act_tz_detail_name)
    TextView actTzDetailName;
    @BindView(R.id.act_tz_detail_time)
    TextView actTzDetailTime;
    @BindView(R.id.act_tz_detail_address)
    TextView actTzDetailAddress;
    @BindView(R.id.act_tz_detail_contract)
    TextView actTzDetailContract;
    @BindView(R.id.act_tz_detail_rg)
    RadioGroup actTzDetailRg;
    @BindView(R.id.act_tz_detail_rb_1)
    RadioButton actTzDetailRb1;
    @BindView(R.id.act_tz_detail_rb_2)
    RadioButton actTzDetailRb2;
    @BindView(R.id.act_tz_detail_recycler1)
    RecyclerView actTzDetailRecycler1;
    /**
     * Shows the post's pictures as a vertical list; built in setUpData from the comma-separated
     * picture field.
     */
    TZDetailAdapter1 adapter1;
    @BindView(R.id.act_tz_detail_recycler2)
    LRecyclerView actTzDetailRecycler2;
    @BindView(R.id.act_tz_detail_btom_L)
    LinearLayout actTzDetailBtomL;
    @BindView(R.id.act_tz_detail_share_L)
    LinearLayout actTzDetailShareL;
    @BindView(R.id.act_tz_detail_share_num)
    TextView actTzDetailShareNum;
    @BindView(R.id.act_tz_detail_talk_L)
    LinearLayout actTzDetailTalkL;
    @BindView(R.id.act_tz_detail_talk_num)
    TextView actTzDetailTalkNum;
    @BindView(R.id.act_tz_detail_zan_ic)
    ImageView actTzDetailZanIc;
    @BindView(R.id.act_tz_detail_zan_num)
    TextView actTzDetailZanNum;
    @BindView(R.id.act_tz_detail_cai_ic)
    ImageView actTzDetailCaiIc;
    @BindView(R.id.act_tz_detail_cai_num)
    TextView actTzDetailCaiNum;
    @BindView(R.id.act_tz_detail_zan_L)
    LinearLayout actTzDetailZanL;
    @BindView(R.id.act_tz_detail_cai_L)
    LinearLayout actTzDetailCaiL;
    @BindView(R.id.act_tz_detail_map)
    TextView actTzDetailMap;

    /**
     * Holds the replies; it is wrapped by mLRecyclerViewAdapter because LRecyclerView needs that
     * wrapper for its load-more footer.
     */
    TZDetailAdapter2 adapter2;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Sent as the "order" parameter of every reply request: empty for the first radio button,
     * "agree" for the second.
     */
    private String paixu="";
    /**
     * One-based reply page. Load-more raises it, a failed page lowers it again, and refresh, sort
     * change and a new reply set it back to 1.
     */
    private int page = 1;
    /**
     * Copied from getHasMore in getHFSuccess; when false, load-more shows the no-more footer
     * instead of sending a request.
     */
    private boolean hasNextPage = true;
    /**
     * Read from the launching intent in getData and used as the key of every post-level request
     * and of each ReplayActivity launch.
     */
    private String posts_id ;
    /**
     * Starts as an empty bean so getHFErro can read getListRow even before any reply page has
     * arrived.
     */
    private HFBean huifuBean=new HFBean();
    private TieziBean tieziBean;
    /**
     * The list given to adapter2 and refreshed into it; pages are appended here, and each reply's
     * isPlay flag lives here.
     */
    private List<HFBean.ListBean> hflist=new ArrayList<>();
    MorePop morePop;
    /**
     * Created on the first voice tap and reused for every later clip; onPause stops it.
     */
    private Player player;
    /**
     * Index in hflist of the reply whose more-popup was opened last; -1 until one is opened. Popup
     * actions, their login retries and their success callbacks all read it.
     */
    private int reply_position=-1;
    SharePop sharePop;
    //QQ
    private Tencent mTencent;
    BaseUiListener QQlistener;
    private IWXAPI api;

    /**
     * Replaced by getShareInfoSuccess before the share popup is shown; the QQ and WeChat share
     * methods read its url, title and content.
     */
    ShareInfo shareInfo=new ShareInfo();
    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    protected void initTitle() {
        setTitle("详情");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_tz_detail;
    }

    /**
     * Wires pull-to-refresh, the WeChat and QQ share objects, the map link and the sort buttons.
     */
    @Override
    protected void setUpView() {
        // Paging is left to the reply LRecyclerView's own load-more, so the refresh layout only
        // pulls to refresh and its onLoadMore stays empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull resets paging and refetches the whole post; its success callback then
                // asks for reply page 1 again.
                page = 1;
                hasNextPage = true;
                TZDetailActivity.this.getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        // The WeChat API is registered with the app id here so shareContent can later call sendReq
        // on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        //QQ
        mTencent=Tencent.createInstance("YOUR_QQ_APP_ID",this.getApplicationContext());
        // One listener instance serves both QQ share calls and the results routed back through
        // onActivityResult.
        QQlistener = new BaseUiListener();
        // The map link shows only when the post's seat value is 1; every other value hides it.
        if (tieziBean.getSeat()!=1){
            actTzDetailMap.setVisibility(View.GONE);
        }else {
            actTzDetailMap.setVisibility(View.VISIBLE);
        }
        // After this, every radio change reloads the replies from page 1 in the chosen order.
        actTzDetailRg.setOnCheckedChangeListener(this);
    }

    /**
     * Fills the header from tieziBean. The avatar URL is the API base URL plus the relative path;
     * a non-empty remark is shown instead of the nickname. The counts are set as strings, and the
     * vote icons are set only for flag values 0 and 1, so any other value leaves the icon from the
     * layout.
     */
    private void setBaseData() {
        GlideUtil.loadCircleImage(this,getString(R.string.api_base_url)+ tieziBean.getAvatar(), actTzDetailHead);
        String name=tieziBean.getNickname();
        if (!TextUtils.isEmpty(tieziBean.getRemark())) name=tieziBean.getRemark();
        actTzDetailName.setText(name);
        actTzDetailAddress.setText(tieziBean.getPosition());
        actTzDetailTime.setText(SystemHelper.timesOne(tieziBean.getCreate_time()));
        actTzDetailContent.setText(tieziBean.getContent());
        actTzDetailShareNum.setText(tieziBean.getSharecount());
        actTzDetailTalkNum.setText(tieziBean.getReplycount());
        actTzDetailZanNum.setText(tieziBean.getAgreecount());
        actTzDetailCaiNum.setText(tieziBean.getOpposecount());
        if ( tieziBean.getIs_agree()==0){
            actTzDetailZanIc.setImageResource(R.mipmap.zan);
        }else if ( tieziBean.getIs_agree()==1){
            actTzDetailZanIc.setImageResource(R.mipmap.zan2);
        }
        if ( tieziBean.getIs_oppose()==0){
            actTzDetailCaiIc.setImageResource(R.mipmap.cai);
        }else if ( tieziBean.getIs_oppose()==1){
            actTzDetailCaiIc.setImageResource(R.mipmap.cai2);
        }

    }

    @Override
    protected void setUpData() {
        // Turns the comma-separated relative paths into full URLs; for example "a.jpg,b.jpg" gives
        // two entries, each prefixed with the base URL. An empty field leaves the list empty and
        // adapter1 shows nothing.
        List<String> picture=new ArrayList<>();
        if (EmptyUtils.isNotEmpty(tieziBean.getPicture())) {
            String[] paths = tieziBean.getPicture().split(",");
            for (int i = 0, length = paths.length; i < length; i++) {
                picture.add(getString(R.string.api_base_url) + paths[i]);
            }
        }
        adapter1=new TZDetailAdapter1(this,R.layout.item_match_image,picture);
        actTzDetailRecycler1.setLayoutManager(new LinearLayoutManager(this));
        actTzDetailRecycler1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The cast holds because picture was built as an ArrayList; the preview opens on
                // the tapped picture without a delete button.
                PhotoPreview.builder()
                        .setPhotos((ArrayList<String>) picture)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(TZDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapter2=new TZDetailAdapter2(this,R.layout.item_replay,hflist);
        actTzDetailRecycler2.setLayoutManager(new LinearLayoutManager(this));
        actTzDetailRecycler2.setLoadingMoreProgressStyle(0);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter2);
        actTzDetailRecycler2.setAdapter(mLRecyclerViewAdapter);
        // Pull refresh stays off here because the enclosing SmartRefreshLayout does it; two
        // refresh gestures on one screen would compete.
        actTzDetailRecycler2.setPullRefreshEnabled(false);
        actTzDetailRecycler2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each scroll to the end asks for the next page only while the last response said
                // more exist; page is raised first so getHFList sends the new number.
                if (hasNextPage) {
                    page++;
                    getHFList();
                }else {
                    actTzDetailRecycler2.setNoMore(true);
                }
            }
        });
        // Tapping a reply's reply action opens ReplayActivity aimed at that reply as PID, with
        // "此楼" as the target label; result code 3 reloads the list when it returns.
        adapter2.setOnItemHUiClick(new TZDetailAdapter2.OnItemHUiClick() {
            @Override
            public void onItemVoiceClick(int position) {
                //点击评论回复
                Intent intent2=new Intent(TZDetailActivity.this,ReplayActivity.class);
                intent2.putExtra("posts_id",posts_id);
                intent2.putExtra(Constans.TZDETAIL_TO,"此楼");
                intent2.putExtra("PID",adapter2.getDatas().get(position).getId()+"");
                TZDetailActivity.this.startActivityForResult(intent2,3);
            }
        });
        adapter2.setMoreListner(new TZDetailAdapter2.MoreListner() {
            @Override
            public void onCheckMore(View view, int position) {
                // The position is saved before the popup is built, so its dianzan, fandui, lianxi
                // and jubao buttons act on this reply. The popup starts with the reply's current
                // vote flags and opens 300 px to the left of the tapped view.
                reply_position=position;
                morePop=new MorePop(TZDetailActivity.this,adapter2.getDatas().get(position).getIs_agree(),adapter2.getDatas().get(position).getIs_oppose(),TZDetailActivity.this);
                SystemHelper.showAsDropDown(morePop,view,-300,0);
            }
        });
        adapter2.setItemChildClick(new TZDetailAdapter2.ItemChildClick() {
            @Override
            public void onChildClic(int groupPosition, int childPosition) {
                //回复指定用户
                Intent intent2=new Intent(TZDetailActivity.this,ReplayActivity.class);
                intent2.putExtra("posts_id",posts_id);
                intent2.putExtra(Constans.TZDETAIL_TO,adapter2.getDatas().get(groupPosition).getNickname());
                intent2.putExtra("PID",adapter2.getDatas().get(groupPosition).getId()+"");
                intent2.putExtra("pid_reply",adapter2.getDatas().get(groupPosition).getReplyChild().get(childPosition).getUser_id());
                startActivityForResult(intent2,3);
            }
        });
        adapter2.setItemVoiceClick(new TZDetailAdapter2.ItemVoiceClick() {
            @Override
            public void onItemVoiceClick(int Cposition) {

                // Each reply's isPlay flag drives its playing state in the adapter. Tapping a
                // playing item stops the player. Tapping an idle one plays it on the one Player,
                // which stops any clip still playing.
                if (hflist.get(Cposition).isPlay()){
                    if (player!=null){
                        hflist.get(Cposition).setPlay(false);
                        player.stop();
                    }
                }else {
                    hflist.get(Cposition).setPlay(true);

                    // Every clip goes through the one Player, created on first use.
                    if (player==null) player=new Player();
                    player.playUrl(getString(R.string.api_base_url)+adapter2.getDatas().get(Cposition).getReply_audio());

                    // The timer clears the flag after the clip's stated length, given as whole
                    // seconds in text; "5" gives 5000 ms. Text that is not a number makes parseInt
                    // throw before the timer is posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hflist.get(Cposition).setPlay(false);
                            adapter2.notifyDataSetChanged();
                        }
                    }, Integer.parseInt(adapter2.getDatas().get(Cposition).getReply_audio_time())*1000);
                }

                // Redraws the list after either branch so the item's play icon follows its isPlay
                // flag.
                adapter2.notifyDataSetChanged();
            }
        });

        // The activity is passed in, and onClick handles the popup's pop_share_ button ids.
        sharePop=new SharePop(this,this);
    }

    /**
     * Reads posts_id on each call, so a refresh uses the same intent extra. The token is empty
     * when the user is not logged in and is sent as is.
     */
    @Override
    protected void getData() {
        posts_id=getIntent().getStringExtra("posts_id");
        Map<String,String> map=new HashMap<>();
        map.put("posts_id",posts_id);
        map.put("token",MyApp.sp.getString(Constans.TOKEN,""));
        mPresent.getTZDetail(map);
    }


    /**
     * Handles both the ButterKnife-bound views and the buttons of the share and more popups, whose
     * ids reach this same method.
     */
    @OnClick({R.id.act_title_main_left, R.id.act_tz_detail_btom_L, R.id.act_tz_detail_zan_L, R.id.act_tz_detail_head, R.id.act_tz_detail_cai_L, R.id.act_tz_detail_map, R.id.act_tz_detail_share_L, R.id.act_tz_detail_contract})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_tz_detail_btom_L:
                //点击评论按钮
                Intent intent1=new Intent(this,ReplayActivity.class);
                intent1.putExtra("posts_id",posts_id);
                startActivityForResult(intent1,3);
                break;
            // Opens the author's card by user id.
            case R.id.act_tz_detail_head://头像
                Intent intent2=new Intent(this, PersonCardActivity.class);
                intent2.putExtra("user_id", tieziBean.getUser_id());
                startActivity(intent2);
                break;
            case R.id.act_tz_detail_map:
                Intent intent3=new Intent(this,MapActivity.class);
                // The whole post is passed so the map screen has its position data.
                intent3.putExtra("tieziBean", tieziBean);
                startActivity(intent3);
                break;
            // Share info is fetched first; the popup opens only in getShareInfoSuccess, once the
            // link and texts are known.
            case R.id.act_tz_detail_share_L:
                Map<String,String> ma=new HashMap<>();
                ma.put("posts_id",posts_id);
                mPresent.getShareInfo(ma);
                break;
            case R.id.act_tz_detail_contract:
                // Compares the post author's id with the stored UID, so users cannot open a chat
                // with themselves.
                if ( tieziBean.getUser_id().equals(MyApp.sp.getString(Constans.UID,""))){
                    toastShow("不能联系自己");
                    return;
                }
                RongIM.getInstance().startPrivateChat(this, tieziBean.getUser_id(), tieziBean.getNickname());
                break;
            case R.id.act_tz_detail_zan_L://点赞
                // With no saved token, login is opened with code 1; onActivityResult sends the
                // like once login returns result 1. The dislike below does the same with code 2.
                if (EmptyUtils.isEmpty(MyApp.sp.getString(Constans.TOKEN,""))){
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivityForResult(intent,1);
                    return;
                }
                Map<String,String> map=new HashMap<>();
                map.put("posts_id",posts_id);
                map.put("token",MyApp.sp.getString(Constans.TOKEN,""));
                mPresent.zan(map);
                break;
            case R.id.act_tz_detail_cai_L://踩
                if (EmptyUtils.isEmpty(MyApp.sp.getString(Constans.TOKEN,""))){
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivityForResult(intent,2);
                    return;
                }
                Map<String,String> map2=new HashMap<>();
                map2.put("posts_id",posts_id);
                map2.put("token",MyApp.sp.getString(Constans.TOKEN,""));
                mPresent.cai(map2);
                break;
            // Each share button sends the share and then closes the share popup.
            case R.id.pop_share_qq://qq好友
                share(1);
                sharePop.dismiss();
                break;
            case R.id.pop_share_qq_kj://qq空间
                share(2);
                sharePop.dismiss();
                break;
            case R.id.pop_share_wechat://微信
                // The check runs only when the WeChat API exists; when it is missing the branch
                // goes on to shareContent.
                if (api != null && !api.isWXAppInstalled()){
                    toastShow("未安装微信客户端");
                    return;
                }
                shareContent(SendMessageToWX.Req.WXSceneSession);
                sharePop.dismiss();
                break;
            case R.id.pop_share_pyq://朋友圈
                if (api != null && !api.isWXAppInstalled()){
                    toastShow("未安装微信客户端");
                    return;
                }
                shareContent(SendMessageToWX.Req.WXSceneTimeline);
                sharePop.dismiss();
                break;
            // Reply votes use reply_position from the open more-popup; a missing login uses code
            // 4, or 5 for fandui, so the vote is sent again after login.
            case R.id.pop_more_dianzan://点赞
                if (EmptyUtils.isEmpty(MyApp.sp.getString(Constans.TOKEN,""))){
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivityForResult(intent,4);
                    return;
                }
                Map<String,String> map4=new HashMap<>();
                map4.put("reply_id",hflist.get(reply_position).getId()+"");
                map4.put("token",MyApp.sp.getString(Constans.TOKEN,""));
                mPresent.replayZan(map4);
                break;
            case R.id.pop_more_lianxi://联系,直接跳转聊天
                // The reply author's numeric id is turned into text before it is compared with the
                // stored UID.
                if ((hflist.get(reply_position).getUser_id()+"").equals(MyApp.sp.getString(Constans.UID,""))){
                    toastShow("不能联系自己");
                    return;
                }
                RongIM.getInstance().startPrivateChat(this, hflist.get(reply_position).getUser_id()+"", hflist.get(reply_position).getNickname());
                morePop.dismiss();
                break;
            case R.id.pop_more_fandui://反对
                if (EmptyUtils.isEmpty(MyApp.sp.getString(Constans.TOKEN,""))){
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivityForResult(intent,5);
                    return;
                }
                Map<String,String> map5=new HashMap<>();
                map5.put("reply_id",hflist.get(reply_position).getId()+"");
                map5.put("token",MyApp.sp.getString(Constans.TOKEN,""));
                mPresent.replayCai(map5);
                break;
            case R.id.pop_more_jubao://举报
                jubao();
                break;

        }
    }


    //分享
    private void shareContent(int type) {
        // Sends the share link to WeChat as a web page message. The launcher icon is scaled to a
        // 50 by 50 thumbnail, and the full-size bitmap is recycled once the scaled copy exists.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 50, 50, true);
        thumb.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Only WXSceneSession goes to a chat; any other type value is sent to the timeline.
        req.scene = type== SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        sharePop.dismiss();
    }

    /**
     * Builds a request id from the type and the current milliseconds, for example "webpage"
     * followed by the time; a null type gives only the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    //举报
    private void jubao() {
        // Opens the report screen for the author of the reply under the more-popup, passing the
        // user id as text and a MyInfoBean with that author's avatar and nickname, then closes the
        // popup.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("user_id", hflist.get(reply_position).getUser_id()+"");
        MyInfoBean bean = new MyInfoBean();
        bean.setAvatar(hflist.get(reply_position).getAvatar());
        bean.setNickname(hflist.get(reply_position).getNickname());
        intent.putExtra("info", bean);
        startActivity(intent);
        morePop.dismiss();
    }




    /**
     * Every result first goes to the QQ SDK, then the request codes decide which action to repeat.
     * Codes 1, 2, 4 and 5 resend a like or dislike after a login returned result 1; code 3 reloads
     * the replies after a reply was posted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, QQlistener);
        // QQ SDK request/result codes
        if (requestCode==10100){
            if (resultCode==10103||resultCode==10104||resultCode == 11103){
                Tencent.handleResultData(data, QQlistener);
            }
        }
        // Resends the post like exactly as the onClick branch does, now with the token saved by
        // login.
        if (requestCode==1&&resultCode==1){
            Map<String,String> map=new HashMap<>();
            map.put("posts_id",posts_id);
            map.put("token",MyApp.sp.getString(Constans.TOKEN,""));
            mPresent.zan(map);
        }else if (requestCode==2&&resultCode==1){
            Map<String,String> map=new HashMap<>();
            map.put("posts_id",posts_id);
            map.put("token",MyApp.sp.getString(Constans.TOKEN,""));
            mPresent.cai(map);
        }else if (requestCode==3&&resultCode==1){
            // Reloads page 1 in the current order so a new reply shows up; hasNextPage is then set
            // again by getHFSuccess.
            page=1;
            getHFList();
        }else if (requestCode==4&&resultCode==1){
            // Uses the reply_position saved when the popup opened, so the vote goes to the same
            // reply as the tap that needed the login.
            Map<String,String> map4=new HashMap<>();
            map4.put("reply_id",hflist.get(reply_position).getId()+"");
            map4.put("token",MyApp.sp.getString(Constans.TOKEN,""));
            mPresent.replayZan(map4);
        }else if (requestCode==5&&resultCode==1){
            Map<String,String> map5=new HashMap<>();
            map5.put("reply_id",hflist.get(reply_position).getId()+"");
            map5.put("token",MyApp.sp.getString(Constans.TOKEN,""));
            mPresent.replayCai(map5);
        }
    }

    /**
     * Switching sort sets page to 1 before the request so getHFSuccess clears the old list instead
     * of appending to it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.act_tz_detail_rb_1:
                paixu="";
                page=1;
                getHFList();
                break;
            case R.id.act_tz_detail_rb_2:
                page=1;
                paixu="agree";
                getHFList();
                break;
        }
    }

    /**
     * Handles QQ SDK callbacks: completion goes to doComplete, which does nothing, errors are
     * shown as a toast, and cancel is ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete(response);
        }

        protected void doComplete(Object values) {

        }

        @Override
        public void onError(UiError e) {
            toastShow(e.errorMessage);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Left empty; pull-to-refresh goes through getData instead.
     */
    @Override
    protected void reFreshData() {

    }

    @Override
    protected TZDetailPresenter createPresent() {
        return new TZDetailPresenter(this,this);
    }

    /**
     * Stores the post, ends any refresh spinner still running, then fills the header before asking
     * for the first reply page, so the reply views work with the new post.
     */
    @Override
    public void getTZDetailSuccess(TieziBean tieziBean) {
        this.tieziBean=tieziBean;
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
        }
        initChild();
        setBaseData();
        getHFList();
    }


    /**
     * Sends the post id, token and current order, with page passed on its own, so every reply
     * request uses the same sort as the radio buttons.
     */
    private void getHFList(){
        Map<String,String> map=new HashMap<>();
        map.put("posts_id",posts_id);
        map.put("token",MyApp.sp.getString(Constans.TOKEN,""));
        map.put("order",paixu);
        mPresent.getHF(map,page);
    }

    /**
     * Type 1 means the post is now liked: the shown count goes up by one, for example "12" becomes
     * "13", and the icon and flag are set. Type 0 reverses this. The count is read back from the
     * TextView, so it must hold a whole number.
     */
    @Override
    public void zanSuccess(TypeBean typeBean) {
        if (typeBean.getType()==1){
            actTzDetailZanNum.setText(""+(Integer.parseInt(actTzDetailZanNum.getText().toString())+1));
            actTzDetailZanIc.setImageResource(R.mipmap.zan2);
            tieziBean.setIs_agree(1);
        }else if (typeBean.getType()==0){
            actTzDetailZanNum.setText(""+(Integer.parseInt(actTzDetailZanNum.getText().toString())-1));
            actTzDetailZanIc.setImageResource(R.mipmap.zan);
            tieziBean.setIs_agree(0);
        }
    }

    /**
     * Works like zanSuccess on the dislike count, icon and is_oppose flag.
     */
    @Override
    public void caiSuccess(TypeBean typeBean) {
        if (typeBean.getType()==1){
            actTzDetailCaiNum.setText(""+(Integer.parseInt(actTzDetailCaiNum.getText().toString())+1));
            actTzDetailCaiIc.setImageResource(R.mipmap.cai2);
            tieziBean.setIs_oppose(1);
        }else if (typeBean.getType()==0){
            actTzDetailCaiNum.setText(""+(Integer.parseInt(actTzDetailCaiNum.getText().toString())-1));
            actTzDetailCaiIc.setImageResource(R.mipmap.cai);
            tieziBean.setIs_oppose(0);
        }
    }

    /**
     * A hasMore of 0 ends paging, and any other value allows another page. Page 1 clears hflist
     * before the new rows are added, and later pages are appended after the rows already there.
     */
    @Override
    public void getHFSuccess(HFBean huifuBean) {
        this.huifuBean=huifuBean;
        if (this.huifuBean.getHasMore()==0){
            hasNextPage=false;
        }else {
            hasNextPage=true;
        }
        if (page == 1){
            hflist.clear();
        }
        hflist.addAll(this.huifuBean.getList());
        // Ends the load-more state, so the next scroll to the end asks for the next page.
        actTzDetailRecycler2.refreshComplete(this.huifuBean.getListRow());
        // Hands the full list to the adapter so the rows are redrawn.
        adapter2.refresh(hflist);

    }

    /**
     * Ends the loading footer with the row count of the last good page and steps page back, so the
     * next scroll asks for the same page again: a failed page 3 sets page to 2, and load-more
     * raises it to 3. Page 1 stays 1.
     */
    @Override
    public void getHFErro(int errorCode) {
        if (actTzDetailRecycler2 != null){
            actTzDetailRecycler2.refreshComplete(huifuBean.getListRow());
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        if (page != 1) page--;
    }

    /**
     * Type 1 marks the reply as liked and any other type clears it; the open popup's icons are
     * then redrawn from both of the reply's flags.
     */
    @Override
    public void replayZanSuccess(TypeBean typeBean) {
        if (typeBean.getType()==1){
            hflist.get(reply_position).setIs_agree(1);
        }else {
            hflist.get(reply_position).setIs_agree(0);
        }
        morePop.setImage(hflist.get(reply_position).getIs_agree(),hflist.get(reply_position).getIs_oppose());
    }

    /**
     * Same as replayZanSuccess, but for the reply's is_oppose flag.
     */
    @Override
    public void replayCaiSuccess(TypeBean typeBean) {
        if (typeBean.getType()==1){
            hflist.get(reply_position).setIs_oppose(1);
        }else {
            hflist.get(reply_position).setIs_oppose(0);
        }
        morePop.setImage(hflist.get(reply_position).getIs_agree(),hflist.get(reply_position).getIs_oppose());
    }

    /**
     * Stores the share data for the share methods and shows one more share than the post's own
     * count, for example "4" becomes "5"; the count comes from tieziBean, not from the TextView.
     * The popup is placed at the bottom, raised by the navigation bar height.
     */
    @Override
    public void getShareInfoSuccess(ShareInfo shareInfo) {
        this.shareInfo=shareInfo;
        actTzDetailShareNum.setText(""+(Integer.parseInt(tieziBean.getSharecount())+1));
        sharePop.showAtLocation((View) findViewById(R.id.act_tz_detail_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,SystemHelper.getNavigationBarHeight(this));

    }

    /**
     * Stops any playing voice clip when the screen loses focus.
     */
    @Override
    public void onPause() {
        if (player!=null){
            player.stop();
        }
        super.onPause();
    }

    //====================================QQ分享==============================


    /**
     * @param type 1 qq好友 2 qq空间
     */
    public void share(int type) {
        // Type 1 shares to QQ friends with link, title and summary; any other type shares to Qzone
        // with the same texts and an empty image list. Both use the shared QQ listener.
        Bundle params = new Bundle();
        if (type==1){//qq
            params.putInt("req_type", 1);
            params.putString("targetUrl",shareInfo.getUrl());
            params.putString("title", shareInfo.getTitle());
            params.putString("summary", shareInfo.getContent());
            mTencent.shareToQQ(this,params,QQlistener);
        }else {//空间
            params.putInt("req_type", 1);
            params.putString("title", shareInfo.getTitle());
            params.putString("summary",shareInfo.getContent());
            params.putString("targetUrl", shareInfo.getUrl());
            ArrayList<String> imageUrls = new ArrayList<String>();
            params.putStringArrayList("imageUrl",imageUrls);
            mTencent.shareToQzone(TZDetailActivity.this,params,QQlistener);

        }
    }
}
