/*
 * Passes a reply's multipart parts and the photo and audio permission requests to ReplayModelImpl,
 * and passes each of their successes back to the view. The model gets this object as its listener
 * in the constructor, so callbacks land here and go on unchanged. The view method for audio is
 * spelled AUDIOPPermissionsSuccess, unlike the request AUDIOPermissions.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.mvp.contract.ReplayContract;
import com.welretro.tm.welretro.mvp.modelImpl.ReplayModelImpl;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Presenter for replying: the reply upload and the photo and audio permissions, each relayed
 * one-to-one between view and model.
 */
public class ReplayPresenterImpl extends BasePresentImpl<ReplayContract.View> implements
        ReplayContract.Presenter, ReplayContract.Model.modelListner {

    private ReplayContract.Model model;

    private ReplayContract.View view;

    public ReplayPresenterImpl(Context context, ReplayContract.View view) {
        this.view = view;
        model = new ReplayModelImpl(context, this);
    }

    @Override
    public void postHF(List<MultipartBody.Part> parts) {
        // The parts go to the model exactly as the caller built them; nothing is added here.
        model.postHF(parts);
    }

    @Override
    public void requestPermissions() {
        model.requestPermissions();
    }

    @Override
    public void AUDIOPermissions() {
        model.AUDIOPermissions();
    }

    @Override
    public void postHFSuccess() {
        view.postHFSuccess();
    }

    @Override
    public void requestPermissionsSuccess() {
        view.requestPermissionsSuccess();
    }

    @Override
    public void AUDIOPPermissionsSuccess() {
        view.AUDIOPPermissionsSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
