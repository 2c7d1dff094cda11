/*
 * Sends the sign-up and password-reset requests through the HttpMethods singleton and reports each
 * success to the modelListner passed at construction. getCode and getCodeForget take a phone
 * number and pass the returned CodeBean on. register and reset send a prepared map and only signal
 * that the call succeeded. Every getErr is empty, so a failed request produces no callback at all.
 * The context is cast to Activity for each ProgressSubscriber, so it must be one.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.CodeBean;
import com.welretro.tm.welretro.mvp.contract.RegisterContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class RegisterModelImpl implements RegisterContract.Model {
    private Context context;
    private RegisterContract.Model.modelListner listner;
    public RegisterModelImpl(Context context, modelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    @Override
    public void getCode(String phone) {
        HttpMethods.getInstance().getCode(phone,new ProgressSubscriber<CodeBean>((Activity) context,true,new SubscriberOnNextListenter<CodeBean>() {
            @Override
            public void next(CodeBean codeBean) {
                listner.getCodeSuccess(codeBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void getCodeForget(String p) {
        // Same flow as getCode, but it calls getCodeForget and reports to getCodeForgetSuccess, so
        // the listener can tell the two code requests apart.
        HttpMethods.getInstance().getCodeForget(p,new ProgressSubscriber<CodeBean>((Activity) context,true,new SubscriberOnNextListenter<CodeBean>() {
            @Override
            public void next(CodeBean codeBean) {
                listner.getCodeForgetSuccess(codeBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void register(Map<String, String> map) {
        // The raw SubscriberOnNextListenter receives the reply as Object and ignores it; only the
        // fact of success reaches registerSuccess.
        HttpMethods.getInstance().register(map,new ProgressSubscriber<>((Activity) context,true,new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.registerSuccess();
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void reset(Map<String, String> map) {
        HttpMethods.getInstance().resetPwd(map,new ProgressSubscriber<>((Activity) context,true,new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.resetSuccess();
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

}
