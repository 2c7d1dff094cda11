/*
 * Loads a friend list for a screen. getFriends hands the token to the model, which has this
 * presenter as its listener, and getFriendSuccess passes the resulting list of FriendBean.ListBean
 * entries straight to the stored view.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.mvp.contract.FriendFragmentContract;
import com.welretro.tm.welretro.mvp.modelImpl.FriendFragmentModelImpl;

import java.util.List;

public class FriendFragmentPresenterImpl extends BasePresentImpl<FriendFragmentContract.View> implements FriendFragmentContract.Presenter, FriendFragmentContract.Model.modelListner {
    private FriendFragmentContract.View view;
    private FriendFragmentContract.Model model;
    private Context context;

    public FriendFragmentPresenterImpl(Context context, FriendFragmentContract.View view) {
        this.context = context;
        this.view = view;
        // view is set before the model is created with this as its listener, so a result returned
        // at any point after construction finds a target.
        model = new FriendFragmentModelImpl(context, this);
    }

    @Override
    public void getFriends(String token) {
        model.getFriends(token);
    }

    @Override
    public void getFriendSuccess(List<FriendBean.ListBean> list) {
        view.getFriendSuccess(list);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
