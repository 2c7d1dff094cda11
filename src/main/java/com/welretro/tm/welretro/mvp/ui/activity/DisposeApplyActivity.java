/*
 * Screen for one pending application: it loads the applicant's details by user_id and shows the
 * avatar, nickname and reason. From there the user can chat with, accept or reject the applicant.
 * Accept and reject send handle_type 1 or 2; on success the screen closes and posts refresh events
 * named for the friend and group chat fragments. Leaving sets result code 1 once the details have
 * loaded.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.ApplyInfoBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.example.codeutils.utils.EmptyUtils;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DisposeApplyActivity extends BaseActivity {
    @BindView(R.id.act_dispose_head)
    ImageView actDisposeHead;
    @BindView(R.id.act_dispose_name)
    TextView actDisposeName;
    @BindView(R.id.act_dispose_content)
    TextView actDisposeContent;
    @BindView(R.id.act_dispose_contract)
    TextView actDisposeContract;
    @BindView(R.id.act_dispose_agree)
    TextView actDisposeAgree;
    @BindView(R.id.act_dispose_cancel)
    TextView actDisposeCancel;
    /**
     * Starts as an empty bean so setUpView and the chat button can read it before the request
     * returns; next() replaces it.
     */
    ApplyInfoBean infoBean=new ApplyInfoBean();
    private String user_id;
    /**
     * Becomes true once the details arrive, and only then does checkFinish set result 1.
     */
    private boolean init;
    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_dispose_apply;
    }

    @Override
    protected void initTitle() {
        setTitle("新朋友");
    }

    @Override
    protected void setUpView() {
        // The avatar URL is the api_base_url string followed by the bean's avatar value.
        GlideUtil.loadCircleImage(this, getString(R.string.api_base_url) + infoBean.getAvatar(), actDisposeHead);
        actDisposeName.setText(infoBean.getNickname());
        actDisposeContent.setText(infoBean.getApply_reason());
        // The reason view is hidden when the reason is null or empty.
        if (EmptyUtils.isEmpty(infoBean.getApply_reason())){
            actDisposeContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getData() {
        // user_id from the launching intent keys both this request and the later applyHandle call.
        user_id = getIntent().getStringExtra("user_id");
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
        map.put("user_id",user_id);
        HttpMethods.getInstance().getApplyInfo(map, new ProgressSubscriber<ApplyInfoBean>(this, true, new SubscriberOnNextListenter<ApplyInfoBean>() {
            @Override
            public void next(ApplyInfoBean infoBean) {
                DisposeApplyActivity.this.infoBean=infoBean;
                initChild();
                init=true;
            }

            @Override
            public void getErr(int code) {

            }
        }));
    }

    @Override
    protected void setUpData() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run and
        // checkFinish decides the result before closing.
        if(keyCode == KeyEvent.KEYCODE_BACK ) {
            checkFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void checkFinish() {
        if (init){
            // Before the details load, no result is set and the caller sees the default
            // RESULT_CANCELED.
            setResult(1);
        }
        finish();
    }
    @Override
    protected boolean getretunData() {
        return false;
    }

    @Override
    protected void reFreshData() {

    }

    @Override
    @OnClick({R.id.act_dispose_contract, R.id.act_dispose_agree, R.id.act_dispose_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_title_main_left:
                checkFinish();
                break;
            case R.id.act_dispose_contract:
                // Before the details load, the nickname passed here comes from the empty bean.
                RongIM.getInstance().startPrivateChat(this, user_id, infoBean.getNickname());
                break;
            case R.id.act_dispose_agree:
                // 1 accepts and 2 rejects; the value is sent as the handle_type string.
                applyHandle(1);
                break;
            case R.id.act_dispose_cancel:
                applyHandle(2);
                break;
        }
    }

    private void applyHandle(int handle_type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
        map.put("user_id", user_id);
        map.put("handle_type",String.valueOf(handle_type));
        HttpMethods.getInstance().applyHandle(map, new ProgressSubscriber(this, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
               toastShow("操作成功");
                // finish() does not stop this method, so both refresh events are still posted
                // after it.
                checkFinish();
                EventBus.getDefault().post("Two_FriendFragment_refresh");
                EventBus.getDefault().post("Two_GroupChatFragment_refresh");
            }

            @Override
            public void getErr(int code) {

            }
        }));
    }
}
