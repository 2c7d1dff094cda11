/*
 * Loads pages of SecondTiezi and sends two map-based actions, each through the HttpMethods
 * singleton, with results going to the modelListner passed in. The two list loaders forward
 * failure codes to getErro, so the screen can react when paging fails. chehui and pay drop their
 * failures and report only success. The Context must be an Activity because every
 * ProgressSubscriber is built from it.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.PayBean;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.MyFBContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class MyFBModelImpl implements MyFBContract.Model {
    private Context context;
    private MyFBContract.Model.modelListner listner;
    public MyFBModelImpl(Context context, MyFBContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    /**
     * uid, page and type go straight to getTieziList. Failures share getErro with searchList, so
     * one error handler on the listener covers both lists.
     */
    @Override
    public void getMyFBList(String uid, int page, int type) {
        HttpMethods.getInstance()
                .getTieziList(uid, page, type, new ProgressSubscriber<SecondTiezi>((Activity) context, true, new SubscriberOnNextListenter<SecondTiezi>() {
                    @Override
                    public void next(SecondTiezi bean) {
                        listner.getMyFBListSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {
                        listner.getErro(code);
                    }
                }));
    }

    /**
     * Results go to searchListSuccess, kept apart from getMyFBListSuccess so the listener knows
     * which list a page belongs to.
     */
    @Override
    public void searchList(Map<String, String> map, int page) {
        HttpMethods.getInstance()
                .searchMytz(map, page, new ProgressSubscriber<SecondTiezi>((Activity) context, true, new SubscriberOnNextListenter<SecondTiezi>() {
                    @Override
                    public void next(SecondTiezi bean) {
                        listner.searchListSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {
                        listner.getErro(code);
                    }
                }));
    }

    /**
     * The result object is discarded; chehuiSuccess only signals completion.
     */
    @Override
    public void chehui(Map<String, String> map) {
        HttpMethods.getInstance()
                .chehui(map, new ProgressSubscriber((Activity) context, true, new SubscriberOnNextListenter() {
                    @Override
                    public void next(Object o) {
                        listner.chehuiSuccess();
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * Sends the map through upTiezi and hands the returned PayBean to paySuccess; a failure gives
     * no callback.
     */
    @Override
    public void pay(Map map) {
        HttpMethods.getInstance()
                .upTiezi(map, new ProgressSubscriber<PayBean>((Activity) context, true, new SubscriberOnNextListenter<PayBean>() {
                    @Override
                    public void next(PayBean bean) {
                        listner.paySuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }
}
