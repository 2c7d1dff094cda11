/*
 * Forwards a search key and page number to SearchModelImpl and hands the page of posts, or an
 * error code, back to the view. The model reports through this object, which the constructor gives
 * it as its listener.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.SearchContract;
import com.welretro.tm.welretro.mvp.modelImpl.SearchModelImpl;

/**
 * Presenter for post search: each page request and its result are relayed one-to-one.
 */
public class SearchPresenterImpl extends BasePresentImpl<SearchContract.View> implements
        SearchContract.Presenter, SearchContract.Model.modelListner {

    private SearchContract.Model model;

    private SearchContract.View view;

    public SearchPresenterImpl(Context context, SearchContract.View view) {
        this.view = view;
        model = new SearchModelImpl(context, this);
    }

    @Override
    public void getSearchList(String key, int page) {
        model.getSearchList(key, page);
    }

    @Override
    public void getSearchListSuccess(SecondTiezi bean) {
        view.getSearchListSuccess(bean);
    }

    @Override
    public void getErro(int code) {
        // Failures reach the view as the bare code, so the view decides what to show for it.
        view.getErro(code);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
