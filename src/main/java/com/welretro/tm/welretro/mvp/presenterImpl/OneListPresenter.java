/*
 * Loads pages of posts for a list screen. getOneList passes the parameter map and page number to
 * the model, which has this presenter as its listener. getOneListSuccess delivers a SecondTiezi
 * page to the stored view, and getErro delivers a numeric code.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.OneListContract;
import com.welretro.tm.welretro.mvp.modelImpl.OneListModelImpl;

import java.util.Map;

/**
 * The listener interface here is Model.ModelListner with a capital M, unlike the other contracts'
 * modelListner.
 */
public class OneListPresenter extends BasePresentImpl<OneListContract.View> implements
        OneListContract.Presenter, OneListContract.Model.ModelListner {

    private OneListContract.Model model;

    private Context context;

    private OneListContract.View view;

    public OneListPresenter(Context context, OneListContract.View view) {
        this.context = context;

        this.view = view;

        model = new OneListModelImpl(context, this);
    }

    @Override
    public void getOneList(Map<String, String> params, int page) {
        model.getOneList(params, page);
    }

    @Override
    public void getOneListSuccess(SecondTiezi entity) {
        view.getOneListSuccess(entity);
    }

    @Override
    public void getErro(int code) {
        view.getErro(code);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
