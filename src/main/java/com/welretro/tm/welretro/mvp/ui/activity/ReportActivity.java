/*
 * Reports either a group or a user, chosen by whether the group_id extra is present. setUpView
 * reads the matching serialized info extra to show the target's name and round avatar. The title's
 * right button calls report. report requires a reason, builds a form of token and content, adds
 * group_id or user_id, and posts to group_report or report. Both calls use one subscriber that
 * toasts and closes the screen on success.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.GroupInfo;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.example.codeutils.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a user (extras user_id and info) or a group (extras group_id and group_info) with a
 * reason.
 */
public class ReportActivity extends BaseActivity {
    @BindView(R.id.act_report_head)
    ImageView actReportHead;
    @BindView(R.id.act_report_name)
    TextView actReportName;
    @BindView(R.id.act_report_content)
    EditText actReportContent;
    /**
     * Null or empty means a user report. It is read once in setUpView and checked again in report
     * to choose the endpoint.
     */
    private String group_id;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_report;
    }

    @Override
    protected void initTitle() {
        setTitle("举报");
        getbtn_right().setText("提交");
    }

    @Override
    protected void setUpView() {
        group_id = getIntent().getStringExtra("group_id");
        String name;
        String avatar;
        // A non-empty group_id means group_info must hold a GroupInfo; otherwise info must hold a
        // MyInfoBean. Whichever bean is chosen is read immediately, so it has to be present.
        if (EmptyUtils.isNotEmpty(group_id)) {
            GroupInfo info = (GroupInfo) getIntent().getSerializableExtra("group_info");
            name = info.getGroup_name();
            avatar = info.getGroup_icon();
        } else {
            MyInfoBean info = (MyInfoBean) getIntent().getSerializableExtra("info");
            name = info.getNickname();
            avatar = info.getAvatar();
        }
        actReportName.setText(name);
        GlideUtil.loadCircleImage(this, getString(R.string.api_base_url) + avatar, actReportHead);
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void reFreshData() {
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_title_main_left) {
            finish();
        } else if (v.getId() == R.id.act_title_main_right) {
            report();
        }
    }

    private void report() {
        if (EmptyUtils.isEmpty(actReportContent.getText().toString())) {
            toastShow("请输入举报原因");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
        map.put("content", actReportContent.getText().toString());
        // Built before the branch so both endpoints share the same success handling. getErr is
        // empty, so on failure the screen stays open and the typed reason is kept.
        ProgressSubscriber<Object> subscriber = new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<Object>() {
            @Override
            public void next(Object o) {
                toastShow("举报成功");
                finish();
            }

            @Override
            public void getErr(int code) {
            }
        });
        if (EmptyUtils.isNotEmpty(group_id)) {
            map.put("group_id", group_id);
            HttpMethods.getInstance().group_report(map, subscriber);
        } else {
            // The user id comes straight from the user_id extra at submit time, not from the info
            // bean shown on screen.
            map.put("user_id", getIntent().getStringExtra("user_id"));
            HttpMethods.getInstance().report(map, subscriber);
        }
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
