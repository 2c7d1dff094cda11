/*
 * Gathers the main screen's requests into one presenter over one model. These cover region lookup,
 * the address list and its deletion, address saving and checks, an image fetch, messaging tokens,
 * a message check and permissions. Each request method forwards its arguments unchanged to the
 * model, which is built with this presenter as its listener. Each success method hands its result,
 * if any, to the stored view. No state is kept between calls, so the caller alone sets the order
 * of requests.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.ApplyListBean;
import com.welretro.tm.welretro.bean.CheckBean;
import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.bean.ImageBean;
import com.welretro.tm.welretro.bean.MyAddress;
import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.bean.RongToken;
import com.welretro.tm.welretro.mvp.contract.MainContract;
import com.welretro.tm.welretro.mvp.modelImpl.MainModelImpl;

import java.util.List;
import java.util.Map;

public class MainPresenterImpl extends BasePresentImpl<MainContract.View> implements
        MainContract.Presenter, MainContract.Model.modelListner {

    private MainContract.Model model;

    private Context context;

    private MainContract.View view;

    public MainPresenterImpl(Context context, MainContract.View view) {
        this.context = context;

        this.view = view;

        model = new MainModelImpl(context, this);
    }

    /**
     * The method code and map go to the model unchanged. Region results come back on four
     * callbacks below: one carries a ProvicBean and three carry a City.
     */
    @Override
    public void getProvince(int method, Map<String, String> params) {
        model.getProvince(method, params);
    }

    @Override
    public void getMyAddList(Map<String, String> params) {
        model.getMyAddList(params);
    }

    @Override
    public void requestPermissions() {
        model.requestPermissions();
    }

    @Override
    public void addrcollect(int method, Map<String, String> params) {
        model.addrcollect(method, params);
    }

    @Override
    public void getImage() {
        model.getImage();
    }

    @Override
    public void getRongIMToken(String params) {
        model.getRongIMToken(params);
    }

    @Override
    public void refreshRongIMToken(String token) {
        model.refreshRongIMToken(token);
    }

    /**
     * These four take an untyped Map and pass it on as is; unlike getMyAddList, they do not fix
     * keys and values to strings.
     */
    @Override
    public void upAddress(Map params) {
        model.upAddress(params);
    }

    @Override
    public void oneKey(Map params) {
        model.oneKey(params);
    }

    @Override
    public void getHasMessage(Map params) {
        model.getHasMessage(params);
    }

    @Override
    public void checkAdd(Map params) {
        model.checkAdd(params);
    }

    @Override
    public void delAddress(Map<String, String> map) {
        model.delAddress(map);
    }

    /**
     * From here down each method is a model callback, and those with a payload hand the same
     * object reference to the view without checking it.
     */
    @Override
    public void getProvinceSuccess(ProvicBean result) {
        view.getProvinceSuccess(result);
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
    public void getaddSuccess(List<MyAddress> days) {
        view.getaddSuccess(days);
    }

    @Override
    public void requestPermissionsSuccess() {
        view.requestPermissionsSuccess();
    }

    @Override
    public void addrcollectSuccess() {
        view.addrcollectSuccess();
    }

    @Override
    public void getImageSuccess(ImageBean bean) {
        view.getImageSuccess(bean);
    }

    @Override
    public void getRongIMTokenSuccess(RongToken bean) {
        view.getRongIMTokenSuccess(bean);
    }

    @Override
    public void refreshRongIMTokenSuccess(RongToken bean) {
        view.refreshRongIMTokenSuccess(bean);
    }

    @Override
    public void oneKeySuccess() {
        view.oneKeySuccess();
    }

    /**
     * The message check returns a list of ApplyListBean, and an empty or null list reaches the
     * view as is.
     */
    @Override
    public void getHasMessageSuccess(List<ApplyListBean> result) {
        view.getHasMessageSuccess(result);
    }

    /**
     * checkAdd's answer is a CheckBean passed whole to the view.
     */
    @Override
    public void checkAddSuccess(CheckBean result) {
        view.checkAddSuccess(result);
    }

    @Override
    public void delAddressSuccess() {
        view.delAddressSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
