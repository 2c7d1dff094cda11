/*
 * Runs login through its model. login sends a parameter map, while getRongIMToken and
 * refreshRongIMToken each pass a single string on. The model is given this presenter as its
 * listener, and the three success methods forward the LoginBean or RongToken unchanged to the
 * stored view. The caller decides whether and when the token calls follow login.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.LoginBean;
import com.welretro.tm.welretro.bean.RongToken;
import com.welretro.tm.welretro.mvp.contract.LoginContract;
import com.welretro.tm.welretro.mvp.modelImpl.LoginModelImpl;

import java.util.Map;

public class LoginPresenterImpl extends BasePresentImpl<LoginContract.View> implements
        LoginContract.Presenter, LoginContract.Model.modelListner {

    private LoginContract.Model model;

    private Context context;

    private LoginContract.View view;

    public LoginPresenterImpl(Context context, LoginContract.View view) {
        this.context = context;

        this.view = view;

        model = new LoginModelImpl(context, this);
    }

    @Override
    public void login(Map<String, String> params) {
        model.login(params);
    }

    @Override
    public void getRongIMToken(String params) {
        model.getRongIMToken(params);
    }

    @Override
    public void refreshRongIMToken(String token) {
        // Both token callbacks carry the same RongToken type, so the view can tell a fresh token
        // from a refreshed one only by which method is called.
        model.refreshRongIMToken(token);
    }


    @Override
    public void loginSuccess(LoginBean bean) {
        view.loginSuccess(bean);
    }

    @Override
    public void getRongIMTokenSuccess(RongToken bean) {
        view.getRongIMTokenSuccess(bean);
    }

    @Override
    public void refreshRongIMTokenSuccess(RongToken bean) {
        view.refreshRongIMTokenSuccess(bean);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
