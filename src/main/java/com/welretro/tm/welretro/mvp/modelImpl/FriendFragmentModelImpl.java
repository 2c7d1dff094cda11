/*
 * Loads the friend list for a token through HttpMethods.friendList and passes the resulting list
 * of FriendBean.ListBean items to the modelListner given at construction. The stored context must
 * be an Activity, because it is cast for the ProgressSubscriber that carries the callback.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.mvp.contract.FriendFragmentContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.List;

public class FriendFragmentModelImpl  implements FriendFragmentContract.Model{
    private Context context;
    private modelListner listner;

    public FriendFragmentModelImpl(Context context, modelListner listner) {
        this.context=context;
        this.listner=listner;
    }
    @Override
    public void getFriends(String token) {
        // The request is typed as List<FriendBean.ListBean>, so the listener receives the items
        // directly rather than a FriendBean wrapper.
        HttpMethods.getInstance().friendList(token, new ProgressSubscriber<List<FriendBean.ListBean>>((Activity) context, true, new SubscriberOnNextListenter<List<FriendBean.ListBean>>() {
            @Override
            public void next(List<FriendBean.ListBean> listBeans) {
                listner.getFriendSuccess(listBeans);
            }

            @Override
            public void getErr(int msg_code) {

            }
        }));
    }

}
