/*
 * Forwards region lookups from a city-picker screen to its model and relays the answers back.
 * getProvince passes the method code and parameter map through untouched. The model, given this
 * presenter as its listener, returns a result through getCitySuccess, getAreaSuccess or
 * getTownSuccess, and each hands the City object to the stored view.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.mvp.contract.ChooseCityContract;
import com.welretro.tm.welretro.mvp.modelImpl.ChooseCityModelImpl;

import java.util.Map;

/**
 * The class also implements the view interface, so the three success methods serve both that
 * interface and the model listener.
 */
public class ChooseCityPresenterImpl extends BasePresentImpl<ChooseCityContract.View> implements
        ChooseCityContract.Presenter, ChooseCityContract.View, ChooseCityContract.Model.modelListner {

    private ChooseCityContract.Model model;

    private Context context;

    private ChooseCityContract.View view;

    public ChooseCityPresenterImpl(Context context, ChooseCityContract.View view) {
        this.context = context;

        this.view = view;

        model = new ChooseCityModelImpl(context, this);
    }

    @Override
    public void getProvince(int method, Map<String, String> params) {
        model.getProvince(method, params);
    }

    @Override
    public void getCitySuccess(City cities) {
        view.getCitySuccess(cities);
    }

    @Override
    public void getAreaSuccess(City cities) {
        view.getAreaSuccess(cities);
    }

    @Override
    public void getTownSuccess(City cities) {
        view.getTownSuccess(cities);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
