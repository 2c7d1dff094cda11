/*
 * Performs login and fetches or refreshes a RongToken through the shared HttpMethods instance,
 * reporting each success to the modelListner passed at construction. login takes a parameter map
 * and returns a LoginBean. The two token calls take a token string, and each returns a RongToken
 * to its own callback. No method here calls another, so any ordering between them is up to the
 * caller. The context is cast to Activity for every ProgressSubscriber.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.LoginBean;
import com.welretro.tm.welretro.bean.RongToken;
import com.welretro.tm.welretro.mvp.contract.LoginContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class LoginModelImpl  implements LoginContract.Model {
    private Context context;
    private modelListner listner;

    public LoginModelImpl(Context context, modelListner listner) {
        this.context=context;
        this.listner=listner;
    }

    @Override
    public void login(Map<String, String> map) {
        HttpMethods.getInstance().login(map, new ProgressSubscriber<LoginBean>((Activity) context, true, new SubscriberOnNextListenter<LoginBean>() {
            @Override
            public void next(LoginBean loginBean) {
                listner.loginSuccess(loginBean);
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

    @Override
    public void getRongIMToken(String token) {
        // getRongIMToken and refreshRongIMToken differ only in endpoint and callback, and both
        // deliver a RongToken.
        HttpMethods.getInstance().getRongToken(token, new ProgressSubscriber<RongToken>((Activity) context, true, new SubscriberOnNextListenter<RongToken>() {
            @Override
            public void next(RongToken rongToken) {
                listner.getRongIMTokenSuccess(rongToken);
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

    @Override
    public void refreshRongIMToken(String token) {
        // The inner parameter named token shadows the method's token argument, so inside next it
        // refers to the RongToken response.
        HttpMethods.getInstance().refreshRYtoken(token, new ProgressSubscriber<RongToken>((Activity) context, true, new SubscriberOnNextListenter<RongToken>() {
            @Override
            public void next(RongToken token) {
                listner.refreshRongIMTokenSuccess(token);
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }


}
