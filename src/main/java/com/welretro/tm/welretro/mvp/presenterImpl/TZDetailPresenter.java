/*
 * Sits between the post detail screen and TZDetailModelImpl, with no state beyond the two
 * references set in the constructor. Requests go to the model with the caller's map unchanged; the
 * model reports each result back through the listener methods here, which hand it to the view.
 * Post and reply like and dislike taps each have their own call and their own TypeBean result, so
 * the view can tell which one a result belongs to.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.HFBean;
import com.welretro.tm.welretro.bean.ShareInfo;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.bean.TypeBean;
import com.welretro.tm.welretro.mvp.contract.TZDetailContract;
import com.welretro.tm.welretro.mvp.modelImpl.TZDetailModelImpl;

import java.util.Map;

/**
 * Presenter for a post's detail: the post, its replies, likes and dislikes, and sharing. Each
 * request and each result is relayed one-to-one between view and model.
 */
public class TZDetailPresenter extends BasePresentImpl<TZDetailContract.View> implements
        TZDetailContract.Presenter, TZDetailContract.Model.modelListner {

    private TZDetailContract.Model model;

    private TZDetailContract.View view;

    public TZDetailPresenter(Context context, TZDetailContract.View view) {
        this.view = view;
        model = new TZDetailModelImpl(context, this);
    }

    @Override
    public void getTZDetail(Map<String, String> map) {
        model.getTZDetail(map);
    }

    /**
     * getShareInfo and getHF take a raw Map, so any key and value types pass through unchecked.
     */
    @Override
    public void getShareInfo(Map map) {
        model.getShareInfo(map);
    }

    @Override
    public void zan(Map<String, String> map) {
        model.zan(map);
    }

    @Override
    public void cai(Map<String, String> map) {
        model.cai(map);
    }

    @Override
    public void replayZan(Map<String, String> map) {
        model.replayZan(map);
    }

    @Override
    public void replayCai(Map<String, String> map) {
        model.replayCai(map);
    }

    @Override
    public void getHF(Map map, int page) {
        // The page number travels beside the map; if that page fails, getHFErro receives it.
        model.getHF(map, page);
    }

    @Override
    public void getTZDetailSuccess(TieziBean bean) {
        view.getTZDetailSuccess(bean);
    }

    @Override
    public void getShareInfoSuccess(ShareInfo bean) {
        view.getShareInfoSuccess(bean);
    }

    @Override
    public void zanSuccess(TypeBean type) {
        view.zanSuccess(type);
    }

    @Override
    public void caiSuccess(TypeBean type) {
        view.caiSuccess(type);
    }

    @Override
    public void replayZanSuccess(TypeBean type) {
        view.replayZanSuccess(type);
    }

    @Override
    public void replayCaiSuccess(TypeBean type) {
        view.replayCaiSuccess(type);
    }

    @Override
    public void getHFSuccess(HFBean hfBean) {
        view.getHFSuccess(hfBean);
    }

    @Override
    public void getHFErro(int page) {
        // Only the replies load reports failure here, and it carries the page number rather than
        // an error code.
        view.getHFErro(page);
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
