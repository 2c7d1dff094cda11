/*
 * Serves a profile screen with logout, loading user info and a password check. loginOut, getMyInfo
 * and checkPWD forward to the model, which holds this presenter as its listener. The three success
 * methods pass the outcome to the stored view, and only getMyInfoSuccess carries data, a
 * MyInfoBean.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.mvp.contract.FourFragmentContract;
import com.welretro.tm.welretro.mvp.modelImpl.FourFragmentModelImpl;

import java.util.Map;

public class FourFragmentPresenterImpl extends BasePresentImpl<FourFragmentContract.View> implements
        FourFragmentContract.Presenter, FourFragmentContract.Model.modelListner {

    private FourFragmentContract.Model model;

    private Context context;

    private FourFragmentContract.View view;

    public FourFragmentPresenterImpl(Context context, FourFragmentContract.View view) {
        this.context = context;

        this.view = view;

        model = new FourFragmentModelImpl(context, this);
    }

    @Override
    public void loginOut(String params) {
        model.loginOut(params);
    }

    /**
     * getMyInfo takes a single string rather than a map, and the model gets it as is.
     */
    @Override
    public void getMyInfo(String param) {
        model.getMyInfo(param);
    }

    @Override
    public void checkPWD(Map params) {
        model.checkPWD(params);
    }

    @Override
    public void loginOutSuccess() {
        view.loginOutSuccess();
    }

    @Override
    public void getMyInfoSuccess(MyInfoBean infoBean) {
        view.getMyInfoSuccess(infoBean);
    }

    @Override
    public void checkPWDSuccess() {
        view.checkPWDSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
