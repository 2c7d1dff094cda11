/*
 * Fetches a banner list and two paged lists, one HttpMethods request per method, and sends each
 * parsed result to the matching ModelListner callback. secondList and thirdList forward failure
 * codes to getErro, while getBanner drops its failures. The Context is cast to Activity for every
 * ProgressSubscriber.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.ThirdTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.mvp.contract.OneFragmentContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.List;
import java.util.Map;

public class OneFragmentModelImpl implements OneFragmentContract.Model {
    private Context context;
    /**
     * OneFragmentPresenterImpl passes itself here, so every result flows back through the
     * presenter.
     */
    private OneFragmentContract.Model.ModelListner listner;

    public OneFragmentModelImpl(Context context, ModelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    /**
     * Uses false as the subscriber flag while both lists use true; the TieziBean list is passed on
     * unchanged.
     */
    @Override
    public void getBanner(Map<String, String> map) {
        HttpMethods.getInstance()
                .getBanner(map, new ProgressSubscriber<List<TieziBean>>((Activity) context, false, new SubscriberOnNextListenter<List<TieziBean>>() {
                    @Override
                    public void next(List<TieziBean> list) {
                        listner.getBannerSuccess(list);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

    /**
     * Both list methods report failures to the same getErro, so the code alone does not say which
     * list failed.
     */
    @Override
    public void secondList(Map<String, String> map, int page) {
        HttpMethods.getInstance()
                .secondList(map, page, new ProgressSubscriber<SecondTiezi>((Activity) context, true, new SubscriberOnNextListenter<SecondTiezi>() {
                    @Override
                    public void next(SecondTiezi bean) {
                        listner.secondListSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {
                        listner.getErro(code);
                    }
                }));
    }

    /**
     * Same shape as secondList, but thirdList parses a ThirdTiezi for thirdListSuccess.
     */
    @Override
    public void thirdList(Map<String, String> map, int page) {
        HttpMethods.getInstance()
                .thirdList(map, page, new ProgressSubscriber<ThirdTiezi>((Activity) context, true, new SubscriberOnNextListenter<ThirdTiezi>() {
                    @Override
                    public void next(ThirdTiezi bean) {
                        listner.thirdListSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {
                        listner.getErro(code);
                    }
                }));
    }

}
