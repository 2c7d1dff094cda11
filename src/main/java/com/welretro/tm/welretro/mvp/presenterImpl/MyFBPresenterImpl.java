/*
 * Handles a paged post list with search, chehui and pay actions. getMyFBList, searchList, chehui
 * and pay forward to the model, which has this presenter as its listener. Results return as a
 * SecondTiezi page, a PayBean or a bare success, and getErro passes a numeric code to the view.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.PayBean;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.MyFBContract;
import com.welretro.tm.welretro.mvp.modelImpl.MyFBModelImpl;

import java.util.Map;

public class MyFBPresenterImpl extends BasePresentImpl<MyFBContract.View> implements
        MyFBContract.Presenter, MyFBContract.Model.modelListner {

    private MyFBContract.Model model;

    private Context context;

    private MyFBContract.View view;

    public MyFBPresenterImpl(Context context, MyFBContract.View view) {
        this.context = context;

        this.view = view;

        model = new MyFBModelImpl(context, this);
    }

    /**
     * method, param and pageSize go through as given. No page arithmetic or bounds check happens
     * here, so the caller tracks which page it asked for.
     */
    @Override
    public void getMyFBList(String method, int param, int pageSize) {
        model.getMyFBList(method, param, pageSize);
    }

    @Override
    public void searchList(Map<String, String> params, int page) {
        model.searchList(params, page);
    }

    @Override
    public void chehui(Map<String, String> params) {
        model.chehui(params);
    }

    @Override
    public void pay(Map params) {
        model.pay(params);
    }

    @Override
    public void getMyFBListSuccess(SecondTiezi entity) {
        view.getMyFBListSuccess(entity);
    }

    @Override
    public void searchListSuccess(SecondTiezi entity) {
        view.searchListSuccess(entity);
    }

    /**
     * getErro is the only failure callback here and serves both list loads, so the code alone does
     * not say which request failed.
     */
    @Override
    public void getErro(int code) {
        view.getErro(code);
    }

    @Override
    public void chehuiSuccess() {
        view.chehuiSuccess();
    }

    @Override
    public void paySuccess(PayBean bean) {
        view.paySuccess(bean);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
