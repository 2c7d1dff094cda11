/*
 * Backs a person's card screen by sending five kinds of request through the HttpMethods singleton:
 * user info, a paged post list, setting a remark, and adding or removing a friend. Each method
 * wraps a SubscriberOnNextListenter in a ProgressSubscriber built on the stored context. That
 * listener's next passes the decoded result, or just the fact of success, to the modelListner
 * given at construction. Only getList forwards failures; the other four leave getErr empty, so the
 * listener hears nothing when they fail. Every call casts the context to Activity, so it must be
 * one.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.PersonCardContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class PersonCardModelImpl implements PersonCardContract.Model {
    /**
     * Receives every result of this model; it is set once in the constructor and never replaced.
     */
    private PersonCardContract.Model.modelListner listner;
    private Context context;
    public PersonCardModelImpl(Context context, PersonCardContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        // The cast throws ClassCastException if the context passed in is not an Activity; the map
        // is handed to userInfo as given.
        HttpMethods.getInstance().userInfo(map,new ProgressSubscriber<MyInfoBean>((Activity) context,true,new SubscriberOnNextListenter<MyInfoBean>() {
            @Override
            public void next(MyInfoBean myInfoBean) {
                listner.getUserInfoSuccess(myInfoBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void getList(String idx, int page) {
        // idx and page go straight to getCardPostsList; this class keeps no paging state, so the
        // caller tracks which page comes next.
        HttpMethods.getInstance().getCardPostsList(idx,  page,new ProgressSubscriber<SecondTiezi>((Activity) context,true,new SubscriberOnNextListenter<SecondTiezi>() {
            @Override
            public void next(SecondTiezi secondTiezi) {
                listner.getListSuccess(secondTiezi);
            }

            @Override
            public void getErr(int err) {
                listner.getListErro(err);
            }
        } ));
    }

    @Override
    public void changeRemark(Map<String, String> map) {
        HttpMethods.getInstance().setRemark(map,new ProgressSubscriber<>((Activity) context,true,new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.changeRemarkSuccess();
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void addFriend(Map<String, String> map) {
        HttpMethods.getInstance().addFriend(map,new ProgressSubscriber<>((Activity) context,true,new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.addFriendSuccess();
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void delFriend(Map<String, String> map) {
        HttpMethods.getInstance().delFriend(map,new ProgressSubscriber<>((Activity) context,true,new SubscriberOnNextListenter() {
            @Override
            public void next(Object o) {
                listner.delFriendSuccess();
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }
}
