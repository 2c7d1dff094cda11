/*
 * Wraps three account requests on the shared HttpMethods instance: logging out, loading the user's
 * info and checking a password. Each success is passed to the modelListner supplied at
 * construction. Logout and info take only a token string, while checkPWD takes a raw map of
 * parameters. Each request casts the stored context to Activity for its ProgressSubscriber.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.mvp.contract.FourFragmentContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class FourFragmentModelImpl implements FourFragmentContract.Model {
    private Context context;
    private modelListner listner;
    public FourFragmentModelImpl(Context context, modelListner listner) {
        this.context=context;
        this.listner=listner;
    }
    @Override
    public void loginOut(String token) {
        HttpMethods.getInstance().loginOut(token, new ProgressSubscriber<Object>((Activity) context, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                // Logout success carries no payload, so only the event is reported.
                listner.loginOutSuccess();
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

    @Override
    public void getMyInfo(String token) {
        HttpMethods.getInstance().myInfo(token, new ProgressSubscriber<MyInfoBean>((Activity) context, true, new SubscriberOnNextListenter<MyInfoBean>() {
            @Override
            public void next(MyInfoBean myInfoBean) {
                // The parsed MyInfoBean goes to the listener unchanged.
                listner.getMyInfoSuccess(myInfoBean);
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

    @Override
    public void checkPWD(Map map) {
        HttpMethods.getInstance().checkPWD(map, new ProgressSubscriber<Object>((Activity) context, true, new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                // A password check reports only success with no data, so the listener learns
                // nothing beyond the call completing normally.
                listner.checkPWDSuccess();
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }


}
