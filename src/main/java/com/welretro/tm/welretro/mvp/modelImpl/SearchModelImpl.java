/*
 * Runs a paged search through the HttpMethods singleton and hands the resulting SecondTiezi to the
 * modelListner given at construction. Both outcomes reach the listener: next goes to
 * getSearchListSuccess, and getErr passes its int code to getErro unchanged. The context is cast
 * to Activity for the ProgressSubscriber, so it must be one.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.SearchContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

public class SearchModelImpl implements SearchContract.Model {
    private Context context;
    private SearchContract.Model.modelListner listner;
    public SearchModelImpl(Context context, SearchContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }
    @Override
    public void getSearchList(String query, int page) {
        HttpMethods.getInstance().searchList(  query, page, new ProgressSubscriber<SecondTiezi>((Activity) context,true,new SubscriberOnNextListenter<SecondTiezi>() {
            @Override
            public void next(SecondTiezi secondTiezi) {
                listner.getSearchListSuccess(secondTiezi);
            }

            @Override
            public void getErr(int err) {
                listner.getErro(err);
            }
        }));
    }
}
