/*
 * Forwards the caller's requests to a model it builds itself and relays the model's results to the
 * view. The constructor registers this object as the model's listener. The chain therefore runs
 * caller, presenter, OneFragmentModelImpl, HttpMethods, and back through getBannerSuccess,
 * secondListSuccess, thirdListSuccess or getErro to the same view.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.ThirdTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.mvp.contract.OneFragmentContract;

import java.util.List;
import java.util.Map;

public class OneFragmentPresenterImpl extends BasePresentImpl<OneFragmentContract.View> implements OneFragmentContract.Presenter, OneFragmentContract.Model.ModelListner {

    private Context context;
    /**
     * Receives every relayed callback; it is set once in the constructor.
     */
    private OneFragmentContract.View view;
    private OneFragmentContract.Model model;
    public OneFragmentPresenterImpl(Context context, OneFragmentContract.View view) {
        this.context = context;
        this.view = view;
        // Built here rather than passed in, so each presenter owns exactly one model that shares
        // its Context and reports to it.
        model = new OneFragmentModelImpl(context,this);
    }

    @Override
    public void getBanner(Map<String, String> map) {
        model.getBanner(map);
    }

    @Override
    public void secondList(Map<String, String> map, int page) {
        model.secondList(map, page);
    }

    @Override
    public void thirdList(Map<String, String> map, int page) {
        model.thirdList(map, page);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getBannerSuccess(List<TieziBean> list) {
        view.getBannerSuccess(list);
    }

    @Override
    public void secondListSuccess(SecondTiezi bean) {
        view.secondListSuccess(bean);
    }

    @Override
    public void thirdListSuccess(ThirdTiezi bean) {
        view.thirdListSuccess(bean);
    }

    @Override
    public void getErro(int code) {
        view.getErro(code);
    }
}
