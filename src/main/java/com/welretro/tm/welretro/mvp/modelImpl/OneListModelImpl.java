/*
 * Fetches one page of SecondTiezi through firstList and passes it to getOneListSuccess on the
 * listener given at construction. A failure gives no callback. The Context must be an Activity
 * because the ProgressSubscriber is built from it.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.OneListContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class OneListModelImpl implements OneListContract.Model {
    private Context context;
    private OneListContract.Model.ModelListner listner;

    public OneListModelImpl(Context context, ModelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    /**
     * Each call loads a single page; this class keeps no earlier pages, so combining pages is left
     * to the listener.
     */
    @Override
    public void getOneList(Map<String, String> map, int page) {
        HttpMethods.getInstance()
                .firstList(map,page, new ProgressSubscriber<SecondTiezi>((Activity) context, true, new SubscriberOnNextListenter<SecondTiezi>() {
                    @Override
                    public void next(SecondTiezi bean) {
                        listner.getOneListSuccess(bean);
                    }

                    @Override
                    public void getErr(int code) {

                    }
                }));
    }

}
