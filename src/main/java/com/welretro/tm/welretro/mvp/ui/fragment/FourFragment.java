/*
 * Profile tab screen. On every resume, and whenever the EventBus String "fourFragment" arrives, it
 * asks the presenter for the user's info; getMyInfoSuccess then fills the avatar, nickname, intro
 * and counters and keeps the bean for the edit screen. A single onClick routes every tap to
 * screens or presenter calls, including the buttons of the two popups. Actions that need login
 * first open LoginActivity with a request code, and onActivityResult resumes the pending action
 * when that screen returns result 1. The presenter callbacks checkPWDSuccess and loginOutSuccess
 * finish the password-check and logout flows.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseMainFragment;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.commom.CheckToken;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.commom.LoginOut;
import com.welretro.tm.welretro.mvp.contract.FourFragmentContract;
import com.welretro.tm.welretro.mvp.presenterImpl.FourFragmentPresenterImpl;
import com.welretro.tm.welretro.mvp.ui.activity.AboutActivity;
import com.welretro.tm.welretro.mvp.ui.activity.LoginActivity;
import com.welretro.tm.welretro.mvp.ui.activity.MyDianzanActivity;
import com.welretro.tm.welretro.mvp.ui.activity.MyFBActivity;
import com.welretro.tm.welretro.mvp.ui.activity.MyHFActivity;
import com.welretro.tm.welretro.mvp.ui.activity.MyInfoActivity;
import com.welretro.tm.welretro.mvp.ui.activity.OnkeyActivity;
import com.welretro.tm.welretro.mvp.ui.activity.PWDChangeActivity;
import com.welretro.tm.welretro.mvp.ui.activity.SetActivity;
import com.welretro.tm.welretro.mvp.ui.activity.WebActivity;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.DescChangePop;
import com.welretro.tm.welretro.mvp.ui.pop_dialog.MessagePop;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.welretro.tm.welretro.utils.SysApplication;
import com.welretro.tm.welretro.utils.SystemHelper;
import com.example.codeutils.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourFragment extends BaseMainFragment<FourFragmentContract.View, FourFragmentPresenterImpl>
        implements FourFragmentContract.View {
    @BindView(R.id.fragment_four_head)
    ImageView fragmentFourHead;
    @BindView(R.id.fragment_four_name)
    TextView fragmentFourName;
    @BindView(R.id.fragment_four_desc)
    TextView fragmentFourDesc;
    @BindView(R.id.fragment_four_zan)
    TextView fragmentFourZan;
    @BindView(R.id.fragment_four_tz)
    TextView fragmentFourTz;
    @BindView(R.id.fragment_four_friend)
    TextView fragmentFourFriend;
    @BindView(R.id.fragment_four_info_L)
    LinearLayout fragmentFourInfoL;
    @BindView(R.id.fragment_four_yfb)
    TextView fragmentFourYfb;
    @BindView(R.id.fragment_four_yfb_L)
    LinearLayout fragmentFourYfbL;
    @BindView(R.id.fragment_four_ksj)
    TextView fragmentFourKsj;
    @BindView(R.id.fragment_four_ksj_L)
    LinearLayout fragmentFourKsjL;
    @BindView(R.id.fragment_four_ysj)
    TextView fragmentFourYsj;
    @BindView(R.id.fragment_four_ysj_L)
    LinearLayout fragmentFourYsjL;
    @BindView(R.id.fragment_four_history)
    TextView fragmentFourHistory;
    @BindView(R.id.fragment_four_history_L)
    LinearLayout fragmentFourHistoryL;
    @BindView(R.id.fragment_four_sm)
    LinearLayout fragmentFourSm;
    @BindView(R.id.fragment_four_one_key)
    LinearLayout fragmentFourOneKey;
    @BindView(R.id.fragment_four_set)
    LinearLayout fragmentFourSet;
    @BindView(R.id.fragment_four_pwd)
    LinearLayout fragmentFourPwd;
    @BindView(R.id.fragment_four_about)
    LinearLayout fragmentFourAbout;
    @BindView(R.id.fragment_four_exit)
    TextView fragmentFourExit;
    @BindView(R.id.fragment_four_main)
    LinearLayout main;
    @BindView(R.id.fragment_four_zan_L)
    LinearLayout fragmentFourZanL;
    @BindView(R.id.fragment_four_tz_L)
    LinearLayout fragmentFourTzL;
    /**
     * Password-check popup; the dismiss listener set in setUpView also hides the keyboard whenever
     * it closes.
     */
    private DescChangePop changePop;
    private MessagePop messagePop;
    /**
     * Which published list to open (1 to 4, set by the four list rows). It is kept in a field
     * because the login round-trip in onActivityResult still needs it after intentFBActivity has
     * returned.
     */
    private int fbType;
    /**
     * Starts as an empty bean so the edit screen gets a non-null extra even before the first info
     * response arrives; getMyInfoSuccess replaces it wholesale.
     */
    private MyInfoBean myInfoBean=new MyInfoBean();
    InputMethodManager imm;//强制隐藏输入框

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_four;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // Registered here and unregistered in onDestroyView; EventBus throws if the same instance
        // registers twice, so the two calls must stay paired for each view.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both popups receive this fragment, which is how clicks on their buttons can reach
        // onClick below, where their ids are handled.
        changePop=new DescChangePop(getActivity(),
                "密码验证",
                "请输入原密码"
                ,this);
        messagePop=new MessagePop(getActivity(),
                "退出登录？",this);
        // Fires on every dismiss, whether by confirm or cancel, and hides the soft keyboard the
        // password field may have opened. The main layout's window token is used because the
        // popup's own window is going away.
        changePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imm.hideSoftInputFromWindow(main.getWindowToken(), 0);
            }
        });

    }

    @Override
    protected FourFragmentPresenterImpl createPresent() {
        return new FourFragmentPresenterImpl(getActivity(),this);
    }

    @Override
    protected void getData() {

    }
    /**
     * The token is read from shared preferences on each call; with no stored token an empty string
     * is sent, and the presenter decides how that is answered.
     */
    private void getMyInfoData(){
        mPresent.getMyInfo(MyApp.sp.getString(Constans.TOKEN,""));
    }

    @Override
    @OnClick({R.id.fragment_four_zan_L,R.id.fragment_four_tz_L,R.id.fragment_four_info_L, R.id.fragment_four_yfb_L, R.id.fragment_four_ksj_L, R.id.fragment_four_ysj_L, R.id.fragment_four_history_L, R.id.fragment_four_sm, R.id.fragment_four_one_key, R.id.fragment_four_set, R.id.fragment_four_about, R.id.fragment_four_exit,R.id.fragment_four_pwd,R.id.fragment_four_main})
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the page background closes the keyboard, but only when the input method is
            // active.
            case R.id.fragment_four_main:
                if (imm != null) {
                    if (imm.isActive( ))
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            case R.id.fragment_four_zan_L:
                startActivity(new Intent(getActivity(),MyDianzanActivity.class));
                break;
            case R.id.fragment_four_tz_L:
                startActivity(new Intent(getActivity(),MyHFActivity.class));
                break;
            //修改个人信息
            case R.id.fragment_four_info_L:
                // Users who are not logged in go to login with request 3, and onActivityResult
                // then opens the edit screen itself. The edit screen is started for result 4, so a
                // result of 1 refreshes the header.
                if (!CheckToken.checkLogin()) {
                    startActivityForResult(  new Intent(getActivity(), LoginActivity.class),3);
                    return;
                }
                Intent intentInfo=new Intent(getActivity(), MyInfoActivity.class);
                intentInfo.putExtra("myInfoBean",myInfoBean);
                startActivityForResult(intentInfo,4 );
                break;
            //修改密码
            case R.id.fragment_four_pwd:
                if (!CheckToken.checkLogin()) {
                    startActivityForResult(  new Intent(getActivity(), LoginActivity.class),2);
                    return;
                }
               // The Y offset equals the navigation bar height, so the popup sits above that bar
               // rather than under it. The anchor is looked up in the activity, so the fragment's
               // layout must already be attached.
               changePop.showAtLocation((View) getActivity().findViewById(R.id.fragment_four_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(getActivity()));
                break;
            //我发布的
            case R.id.fragment_four_yfb_L:
                // Rows map to types as follows: yfb 1, ksj 2, ysj 3, history 4. For example,
                // tapping the ksj row sends type 2 to MyFBActivity.
                fbType=1;
                intentFBActivity();
                break;
            case R.id.fragment_four_ksj_L:
                fbType=2;
                intentFBActivity();
                break;
            case R.id.fragment_four_ysj_L:
                fbType=3;
                intentFBActivity();
                break;
            case R.id.fragment_four_history_L:
                fbType=4;
                intentFBActivity();
                break;
            case R.id.fragment_four_sm:
                Intent webIntent=new Intent(getActivity(),WebActivity.class);
                webIntent.putExtra("web_type",1);
                startActivity(webIntent);
                break;
            //一键砍价
            case R.id.fragment_four_one_key:
                startActivity(new Intent(getActivity(), OnkeyActivity.class));
                break;
            //设置
            case R.id.fragment_four_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            //关于
            case R.id.fragment_four_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            //退出
            case R.id.fragment_four_exit:
                messagePop.showAtLocation((View) getActivity().findViewById(R.id.fragment_four_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            //密码验证Pop
            case R.id.pop_desc_btn_left:
                if (EmptyUtils.isEmpty(changePop.getTextPwd())) {
                    toastShow("请输入密码");
                    return;
                }
                changePop.dismiss();
                Map<String,String> map=new HashMap<>();
                map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
                map.put("pwd", changePop.getTextPwd());
                mPresent.checkPWD(map);
                break;
            case R.id.pop_desc_btn_right:
                changePop.dismiss();
                break;
            case R.id.pop_message_btn_left:
                // The logout request is sent before dismissing; the actual cleanup waits for
                // loginOutSuccess.
                mPresent.loginOut(MyApp.sp.getString(Constans.TOKEN,""));
                messagePop.dismiss();
                break;
            case R.id.pop_message_btn_right:
                messagePop.dismiss();
                break;
        }
    }

    /**
     * Login is judged here by a non-empty stored token, not by CheckToken.checkLogin as in the
     * info and password branches. Without a token the login screen opens with request 1, and
     * fbType stays set for the return.
     */
    private void intentFBActivity(){
        if (EmptyUtils.isEmpty(MyApp.sp.getString(Constans.TOKEN,""))) {
            startActivityForResult(  new Intent(getActivity(), LoginActivity.class),1);
            return;
        }
        Intent fbIntent=new Intent(getActivity(), MyFBActivity.class);
        fbIntent.putExtra("type",fbType);
        startActivity(fbIntent);
    }

    /**
     * Each request code resumes one interrupted action, and only when resultCode is 1. Example:
     * tapping history without a token sets fbType to 4 and opens login with code 1; when login
     * returns 1, MyFBActivity opens with type 4. Codes 2 and 3 likewise reopen the password popup
     * and the edit screen, while 4 means the edit screen finished and info is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //我的发布
        if (requestCode==1&&resultCode==1){
            Intent fbIntent=new Intent(getActivity(), MyFBActivity.class);
            fbIntent.putExtra("type",fbType);
            startActivity(fbIntent);
        }
        //修改密码
        if (requestCode==2&&resultCode==1){
            changePop.showAtLocation((View) getActivity().findViewById(R.id.fragment_four_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, SystemHelper.getNavigationBarHeight(getActivity()));
        }
        //修改信息
        if (requestCode==3&&resultCode==1){
            Intent intentInfo=new Intent(getActivity(), MyInfoActivity.class);
            intentInfo.putExtra("myInfoBean",myInfoBean);
            // The edit screen gets code 4, so its result 1 lands in the last branch and refreshes.
            startActivityForResult(intentInfo,4 );
        }
        //修改完信息返回更新
        if (requestCode==4&&resultCode==1){
            getMyInfoData();
        }
    }

    @Override
    public void loginOutSuccess() {
        //清除数据
        LoginOut.loginOutClean();
        SysApplication.getInstance().exit();
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra("isFourFragment",true);
        startActivity(loginIntent);
    }

    @Override
    public void getMyInfoSuccess(MyInfoBean data) {
        this.myInfoBean=data ;
        // The avatar URL is the api_base_url string resource followed by the avatar path from the
        // response.
        GlideUtil.loadCircleImage(getActivity(), getString(R.string.api_base_url)+  data.getAvatar(),
                        fragmentFourHead);
        fragmentFourName.setText(data.getNickname());
        fragmentFourDesc.setText("简介："+data.getIntr());
        // Counters are concatenated onto "" so setText receives text; if the getters return ints,
        // setText(int) would otherwise treat each one as a string resource id.
        fragmentFourZan.setText(""+data.getAgreeCount());
        fragmentFourTz.setText(""+data.getPostsCount());
        fragmentFourFriend.setText(""+data.getFriendCount());
        fragmentFourYfb.setText(""+data.getPushPostsCount());
        fragmentFourKsj.setText(""+data.getUpPostsCount());
        fragmentFourYsj.setText(""+data.getIsupPostsCount());
        fragmentFourHistory.setText(""+data.getPostsHistoryCount());
    }

    @Override
    public void checkPWDSuccess() {
        // The change-password screen opens only after the presenter reports the old password as
        // accepted.
        startActivity(new Intent(getActivity(),PWDChangeActivity.class));
    }

    /**
     * Every posted object reaches this subscriber on the main thread, but only the exact String
     * "fourFragment" triggers a reload; all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(Object object) {
        //刷新个人信息
        if (object instanceof String&&object.equals("fourFragment")){
            getMyInfoData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from any launched screen refreshes the counters.
        getMyInfoData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
