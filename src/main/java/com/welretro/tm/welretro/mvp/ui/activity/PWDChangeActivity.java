/*
 * Lets the user set a new password by typing it twice and sending it with the stored token.
 * onClick checks that both fields are filled and equal, then posts through HttpMethods and closes
 * the screen on success; no presenter is used.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.commom.Constans;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;
import com.example.codeutils.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class PWDChangeActivity extends BaseActivity {
    @BindView(R.id.act_pwd_change_new)
    EditText actPwdChangeNew;
    @BindView(R.id.act_pwd_change_again)
    EditText actPwdChangeAgain;
    @BindView(R.id.act_pwd_change_save)
    Button actPwdChangeSave;

    @Override
    protected BasePresentImpl createPresent() {
        // No presenter: the request is sent straight from onClick.
        return null;
    }

    @Override
    protected void initTitle() {
        setTitle("修改密码");
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_pwd_change;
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

    @OnClick({R.id.act_pwd_change_save})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.act_pwd_change_save:

                // Checks run in order, so an empty first field is reported before an empty second
                // field or a mismatch.
                if (EmptyUtils.isEmpty(actPwdChangeNew.getText().toString())){
                    toastShow("请输入新密码");
                    return;
                }
                if (EmptyUtils.isEmpty(actPwdChangeAgain.getText().toString())){
                    toastShow("请再次输入新密码");
                    return;
                }
                if (!actPwdChangeNew.getText().toString().equals(actPwdChangeAgain.getText().toString())){
                    toastShow("两次密码不一致");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("token", MyApp.sp.getString(Constans.TOKEN,""));
                // Either field may be sent, since the check above has made them equal.
                map.put("pwd", actPwdChangeAgain.getText().toString());
                // Errors are ignored here, so on failure the screen stays open with the typed
                // passwords.
                HttpMethods.getInstance().resetPwd2(map, new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object respone) {

                        toastShow("修改成功");
                        finish();
                    }

                    @Override
                    public void getErr(int type) {

                    }
                }));
                break;

            default:break;
        }
    }

    @Override
    protected boolean getretunData() {
        return true;
    }
}
