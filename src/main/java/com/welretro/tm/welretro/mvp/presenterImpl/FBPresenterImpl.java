/*
 * Relays post and image uploads between a screen and its model. requestPermissions, postImage and
 * postTiezi forward to the model, which is built with this presenter as its listener. Each
 * matching success callback tells the stored view without passing any data. postImage and
 * postTiezi have separate success callbacks, so the view can tell which upload finished.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.mvp.contract.FBContract;
import com.welretro.tm.welretro.mvp.modelImpl.FBModelImpl;

import java.util.List;

import okhttp3.MultipartBody;

public class FBPresenterImpl extends BasePresentImpl<FBContract.View> implements
        FBContract.Presenter, FBContract.Model.modelListner {

    private FBContract.Model model;

    private Context context;

    private FBContract.View view;

    public FBPresenterImpl(Context context, FBContract.View view) {
        this.context = context;

        this.view = view;

        model = new FBModelImpl(context, this);
    }

    @Override
    public void requestPermissions() {
        model.requestPermissions();
    }

    @Override
    public void postImage(List<MultipartBody.Part> parts) {
        // Parts go to the model exactly as the caller built them, and an empty list is passed on
        // too.
        model.postImage(parts);
    }

    @Override
    public void postTiezi(List<MultipartBody.Part> parts) {
        model.postTiezi(parts);
    }

    @Override
    public void requestPermissionsSuccess() {
        view.requestPermissionsSuccess();
    }

    @Override
    public void postImageSuccess() {
        view.postImageSuccess();
    }

    @Override
    public void postTieziSuccess() {
        view.postTieziSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
