/*
 * Serves one screen for both password recovery and sign-up, chosen by the integer extra read in
 * initTitle: 1 selects recovery and 2 selects registration. Typing a phone number enables the code
 * button only while the text passes a simple mobile-format check. Tapping the button asks the
 * presenter for a code, and getCodeSuccess or getCodeForgetSuccess then starts a 60-second
 * countdown on it. Submitting checks the phone, code, password and agreement box in turn, sends a
 * mobile/code/pwd map to reset or register, and the success callbacks close the screen.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.bean.CodeBean;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.mvp.contract.RegisterContract;
import com.welretro.tm.welretro.mvp.presenterImpl.RegisterPresenterImpl;
import com.welretro.tm.welretro.wedget.CountDownTimerView;
import com.example.codeutils.utils.EmptyUtils;
import com.example.codeutils.utils.RegexUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterPresenterImpl>
        implements CompoundButton.OnCheckedChangeListener, RegisterContract.View {


    @BindView(R.id.act_register_phone)
    EditText actRegisterPhone;
    @BindView(R.id.act_register_code)
    EditText actRegisterCode;
    @BindView(R.id.act_register_get_code)
    CountDownTimerView actRegisterGetCode;
    @BindView(R.id.act_register_pwd)
    EditText actRegisterPwd;
    @BindView(R.id.act_register_check)
    CheckBox actRegisterCheck;
    @BindView(R.id.act_register_xieyi)
    TextView actRegisterXieyi;
    @BindView(R.id.act_register_sure)
    Button actRegisterSure;
    @BindView(R.id.act_register_go_back)
    TextView actRegisterGoBack;

    private int intenType;//界面进来的时候的意图，是找回密码界面还是注册界面
    private boolean isCheck = false;//是否选择协议
    /**
     * Refreshed on every edit by the phone watcher; onClick reads the field text directly instead
     * of this copy.
     */
    private String phoneStr;//手机号

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_register;
    }

    @Override
    protected RegisterPresenterImpl createPresent() {
        return new RegisterPresenterImpl(this, this);
    }

    @Override
    protected void setUpView() {
        actRegisterCheck.setOnCheckedChangeListener(this);
        // Uses intenType, so these labels depend on initTitle having already stored it; for any
        // value other than 1 or 2, the layout's own button and link text stays.
        if (intenType == 1) {
            actRegisterSure.setText("确认找回");
            actRegisterGoBack.setText("返回登录");
        } else if (intenType == 2) {
            actRegisterSure.setText("注册");
            actRegisterGoBack.setText("已有账号返回登录");
        }
        actRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so removing one digit from a matching number disables the
                // button again until the text matches once more.
                phoneStr = actRegisterPhone.getText().toString();
                if (RegexUtils.isMobileSimple(phoneStr) == true) {
                    // Matching number: blue background, title-colour text and enabled, so the
                    // button can be tapped.
                    actRegisterGetCode.setBackgroundResource(R.drawable.shape_register_code_blue);
                    actRegisterGetCode.setTextColor(getResources().getColor(R.color.act_title_bg));
                    actRegisterGetCode.setEnabled(true);
                } else {
                    // Non-matching or empty text: grey background and disabled, so taps never
                    // reach onClick.
                    actRegisterGetCode.setBackgroundResource(R.drawable.shape_register_code_gray);
                    actRegisterGetCode.setTextColor(getResources().getColor(R.color.text9999));
                    actRegisterGetCode.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void initTitle() {
        // Falls back to 0 when the caller passes no extra, and 0 matches neither branch here, so
        // the title is left unchanged.
        intenType = getIntent().getIntExtra(Constans.LOGIN_TO, 0);
        if (intenType == 1) {
            setTitle("忘记密码");
        } else if (intenType == 2) {
            setTitle("注册");
        }
    }

    @Override
    protected void getData() {

    }


    @Override
    protected void reFreshData() {

    }

    @Override
    @OnClick({R.id.act_register_get_code, R.id.act_register_xieyi, R.id.act_register_sure, R.id.act_register_go_back})
    public void onClick(View view) {
        // Clicks from the code button, agreement link, submit button and back link arrive here
        // through the view binding.
        switch (view.getId()) {
            case R.id.act_title_main_left://返回按钮
                finish();
                break;
            case R.id.act_register_get_code://获取验证码按钮
                // Only an emptiness test; the mobile-format rule is already enforced by the
                // watcher enabling or disabling this button.
                if (EmptyUtils.isNotEmpty(actRegisterPhone.getText().toString())) {
                    if (intenType == 1)//找回密码
                    {
                        mPresent.getCodeForget(actRegisterPhone.getText().toString());
                    } else if (intenType == 2) {//注册
                        mPresent.getCode(actRegisterPhone.getText().toString());

                    }
                }
                break;
            case R.id.act_register_xieyi://查看协议
                // The agreement text is shown by WebActivity, which is told which page to show
                // through the web_type extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_type", 2);
                startActivity(intent);
                break;
            case R.id.act_register_sure://注册按钮
                // The checks run in order and return at the first failure, so only one toast
                // appears; for example, a filled phone with an empty code reports the missing code
                // and never looks at the password or agreement.
                if (EmptyUtils.isEmpty(actRegisterPhone.getText().toString())) {
                    toastShow("请输入手机号");
                    return;
                }
                if (EmptyUtils.isEmpty(actRegisterCode.getText().toString())) {
                    toastShow("请输入验证码");
                    return;
                }
                if (EmptyUtils.isEmpty(actRegisterPwd.getText().toString())) {
                    toastShow("请输入密码");
                    return;
                }
                // isCheck mirrors the checkbox through onCheckedChanged, so an unticked box blocks
                // the request.
                if (isCheck == false) {
                    toastShow("请阅读用户协议");
                    return;
                }
                // Both reset and register receive the same three keys: mobile, code and pwd.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", actRegisterPhone.getText().toString());
                map.put("code", actRegisterCode.getText().toString());
                map.put("pwd", actRegisterPwd.getText().toString());
                if (intenType == 1)//找回密码
                {
                    mPresent.reset(map);
                } else if (intenType == 2) {//注册
                    mPresent.register(map);
                }
                break;
            case R.id.act_register_go_back://返回登录
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Copies the checkbox state into isCheck, the flag the submit branch tests before sending.
        if (b == true) {
            isCheck = true;
        } else {
            isCheck = false;
        }

    }

    @Override
    public void getCodeSuccess(CodeBean mCodeBean) {
        toastShow("发送成功");
        // 60000 ms is a 60-second countdown on the code button.
        actRegisterGetCode.startCountDown(60000);

    }

    @Override
    public void getCodeForgetSuccess(CodeBean codeBean) {
        toastShow("发送成功");
        actRegisterGetCode.startCountDown(60000);
    }

    @Override
    public void registerSuccess() {
        toastShow("注册成功");
        // Hands the entered phone and password back to the launching screen under userName and
        // pwd, with result code 1. The fields are read here, before finish.
        Intent intent = new Intent();
        intent.putExtra("userName", actRegisterPhone.getText().toString());
        intent.putExtra("pwd", actRegisterPwd.getText().toString());
        setResult(1, intent);
        finish();
    }

    @Override
    public void resetSuccess() {
        // Closes without setting a result, unlike registerSuccess.
        toastShow("重置密码成功");
        finish();
    }
}
