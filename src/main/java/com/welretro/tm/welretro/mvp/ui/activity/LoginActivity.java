/*
 * Signs a user in with phone and password, then connects the Rong IM client. The login button
 * checks that both fields are non-empty and sends mobile, pwd and the JPush registration id
 * through LoginPresenterImpl. loginSuccess stores uid, expiry, token and refresh token in MyApp.sp
 * and asks for a Rong token, requesting a refresh when it comes back empty. connect runs only in
 * the app's main process; on success it saves the Rong token, opens MainActivity when started with
 * isFourFragment, and finishes with result 1. A registration started from here returns credentials
 * that feed the same login.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.LoginBean;
import com.welretro.tm.welretro.bean.RongToken;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.LoginContract;
import com.welretro.tm.welretro.mvp.presenterImpl.LoginPresenterImpl;
import com.welretro.tm.welretro.wedget.MyToast;
import com.example.codeutils.utils.EmptyUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginContract.View, LoginPresenterImpl> implements LoginContract.View {


    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.act_login_phone)
    EditText actLoginPhone;
    @BindView(R.id.act_login_pwd)
    EditText actLoginPwd;
    @BindView(R.id.act_login_forget)
    TextView actLoginForget;
    @BindView(R.id.act_login_btn)
    Button actLoginBtn;
    @BindView(R.id.act_login_register)
    TextView actLoginRegister;


    /**
     * From the isFourFragment extra; when true, a successful Rong connection also starts
     * MainActivity.
     */
    private boolean isFourFragment;
    /**
     * JPush registration id read once in setUpView and sent as the device field.
     */
    private String registrationId;
    /**
     * From the "Activity" extra (default 0); value 1 makes the back key return result 100.
     */
    private int intentActivity;

    @Override
    protected LoginPresenterImpl createPresent() {
        return new LoginPresenterImpl(this, this);
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_login;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected void reFreshData() {

    }

    @Override
    protected void initTitle() {
        hideTitleView();

    }

    @Override
    protected void setUpView() {
        isFourFragment = getIntent().getBooleanExtra("isFourFragment", false);
        intentActivity = getIntent().getIntExtra("Activity", 0);
        registrationId = JPushInterface.getRegistrationID(this);
        Log.e("-----", "-----" + registrationId);
    }

    @Override
    protected void setUpData() {


    }


    @Override
    @OnClick({R.id.act_login_btn, R.id.act_login_forget, R.id.act_login_register})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.act_login_btn:

                // Each empty field stops the click with a toast before any request is made.
                if (EmptyUtils.isEmpty(actLoginPhone.getText().toString())) {
                    toastShow("请输入手机号");
                    return;
                }
                if (EmptyUtils.isEmpty(actLoginPwd.getText().toString())) {
                    toastShow("请输入密码");
                    return;
                }
                toLogin();


                break;
            case R.id.act_login_register:
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra(Constans.LOGIN_TO, 2);
                // This is started for a result, so the credentials a registration returns log
                // the new user in directly.
                startActivityForResult(intent, 1);
                break;
            case R.id.act_login_forget:
                intent = new Intent(this, RegisterActivity.class);
                // Forget opens the same RegisterActivity with LOGIN_TO 1 and expects no result,
                // unlike the register path with LOGIN_TO 2.
                intent.putExtra(Constans.LOGIN_TO, 1);
                startActivity(intent);
                break;
            case R.id.act_title_main_left:
                finish();
                break;
        }
    }

    private void toLogin() {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", actLoginPhone.getText().toString());
        map.put("pwd", actLoginPwd.getText().toString());

        if (registrationId == null || TextUtils.isEmpty(registrationId) || "null".equals(registrationId)) {
            // 没有注册 id 时仍按原值提交
        }
        map.put("device", registrationId);

        mPresent.login(map);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1 from request 1 carries the userName and pwd extras; they fill the fields
        // and log in at once.
        if (requestCode == 1 && resultCode == 1) {
            String userName = data.getStringExtra("userName");
            String pwd = data.getStringExtra("pwd");
            actLoginPhone.setText(userName);
            actLoginPwd.setText(pwd);
            toLogin();
        }
    }


    @Override
    public void loginSuccess(LoginBean bean) {
        MyApp.sp.putString(Constans.UID, bean.getUid());
        MyApp.sp.putString(Constans.EXPIRE, bean.getExpire());
        // TOKEN must be stored before the Rong steps, because getRongIMTokenSuccess and
        // onTokenIncorrect read it back from MyApp.sp to request a refreshed Rong token.
        MyApp.sp.putString(Constans.TOKEN, bean.getToken());
        MyApp.sp.putString(Constans.REFRESH_TOKEN, bean.getRefreshToken());
        MyToast.getInstance(this);
        MyToast.showText("登录成功", Gravity.CENTER, R.mipmap.ic_success);
        mPresent.getRongIMToken(bean.getToken());
        // Push is resumed here if it was stopped, on each successful login.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
    }

    @Override
    public void getRongIMTokenSuccess(RongToken rongToken) {
        // An empty ry_token is never connected with; a refresh is requested instead, and the
        // connection is made in refreshRongIMTokenSuccess.
        if (EmptyUtils.isEmpty(rongToken.getRy_token())) {
            mPresent.refreshRongIMToken(MyApp.sp.getString(Constans.TOKEN, ""));
        } else {
            connect(rongToken.getRy_token());
        }
    }


    @Override
    public void refreshRongIMTokenSuccess(RongToken rongToken) {
        connect(rongToken.getRy_token());


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly, setting result 100 first when opened with Activity
        // 1; every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (intentActivity == 1) {
                setResult(100);
                finish();
            } else {
                finish();

            }
        }
        return false;
    }


    /**
     * <p>连接融云服务器，仅在主进程中执行。</p>
     *
     * @param token    从服务端获取的用户身份令牌（Token）。
     */
    private void connect(final String token) {

        // Compares the running process name with the package name, so the connection is made only
        // in the process named after the package.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {


            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误，重新获取 Token
                 */
                @Override
                public void onTokenIncorrect() {

                    toastShow("融云用户token错误,刷新中");
                    // The refreshed token arrives in refreshRongIMTokenSuccess, which calls
                    // connect again.
                    mPresent.refreshRongIMToken(MyApp.sp.getString(Constans.TOKEN, ""));

                }

                /**
                 * 连接融云成功
                 * @param userid 当前用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    // The Rong token is saved only after the connection succeeds.
                    MyApp.sp.putString(Constans.RY_TOKEN, token);
                    if (isFourFragment) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);


                    }
                    // Result 1 tells the caller the login completed, whether or not MainActivity
                    // was started.
                    setResult(1);
                    finish();

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    // Shows the Rong error code and message; the screen stays open for another
                    // try.
                    toastShow(errorCode.getValue() + "失败" + errorCode.getMessage());


                }
            });
        }
    }
}
