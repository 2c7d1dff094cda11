/*
 * Runs the settings screen: a tap on the version row fetches the server's latest release and
 * offers it through UpdateManager when its version code is higher than the installed one, and a
 * tap on send posts the trimmed feedback with the saved token. Both requests go through
 * HttpMethods with a ProgressSubscriber, which shows a progress dialog while they run and toasts
 * failures itself, so the empty getErr bodies add nothing. The BaseActivity hooks stay empty;
 * nothing loads until a tap.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.base.VersonBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.commom.UpdateManager;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.example.codeutils.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings: checks for a newer release (offering its download) and sends feedback.
 */
public class SetActivity extends BaseActivity {
    /**
     * Filled in by SetActivity_ViewBinding; the send branch and the success callback both read it.
     */
    @BindView(R.id.act_set_feedback)
    EditText actSetFeedback;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_set;
    }

    @Override
    protected void initTitle() {
        setTitle("设置");
    }

    @Override
    protected void setUpView() {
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

    /**
     * The binding wraps this in a DebouncingOnClickListener, so a second tap in the same frame is
     * dropped rather than posting feedback twice.
     */
    @OnClick({R.id.act_set_version, R.id.act_set_feedback_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_set_version:
                checkVersion();
                break;
            case R.id.act_set_feedback_send:
                // Trimmed so whitespace-only input counts as empty; the same trimmed text is what
                // gets sent.
                if (EmptyUtils.isEmpty(actSetFeedback.getText().toString().trim())) {
                    toastShow("请输入反馈内容");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // An empty string goes out when no token has been saved; the request is still
                // sent.
                map.put("token", MyApp.sp.getString(Constans.TOKEN, ""));
                map.put("content", actSetFeedback.getText().toString().trim());
                // true makes the subscriber show a progress dialog, and cancelling that dialog
                // disposes the request.
                HttpMethods.getInstance().feedback(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<Object>() {
                    @Override
                    public void next(Object o) {
                        toastShow("感谢您的反馈");
                        // Clearing only on success keeps the text for another try when the request
                        // fails.
                        actSetFeedback.setText("");
                    }

                    @Override
                    public void getErr(int code) {
                    }
                }));
                break;
        }
    }

    private void checkVersion() {
        HttpMethods.getInstance().checkVersion(new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<VersonBean>() {
            @Override
            public void next(VersonBean bean) {
                // Left at 0 when the package lookup fails, so any positive server code then offers
                // an update.
                int current;
                try {
                    current = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    current = 0;
                }
                // Strictly greater: server code 12 against installed 11 opens the update dialog,
                // while 12 against 12 only toasts.
                if (bean.getVersion_code() > current) {
                    new UpdateManager(SetActivity.this).checkUpdateInfo(SetActivity.this, bean.getDescribe(), bean.getUrl(), bean.getVersion());
                } else {
                    toastShow("已是最新版本");
                }
            }

            @Override
            public void getErr(int code) {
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
