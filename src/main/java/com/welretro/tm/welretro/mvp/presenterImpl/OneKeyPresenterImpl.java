/*
 * Pairs a permission request with a save upload for one screen. requestPermissions and save go to
 * the model, which holds this presenter as its listener. requestPermissionsSuccess and saveSuccess
 * notify the stored view without data.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.mvp.contract.OnekeyContract;
import com.welretro.tm.welretro.mvp.modelImpl.OneKeyModelImpl;

import java.util.List;

import okhttp3.MultipartBody;

public class OneKeyPresenterImpl extends BasePresentImpl<OnekeyContract.View> implements
        OnekeyContract.Presenter, OnekeyContract.Model.modelListner {

    private OnekeyContract.Model model;

    private Context context;

    private OnekeyContract.View view;

    public OneKeyPresenterImpl(Context context, OnekeyContract.View view) {
        this.context = context;

        this.view = view;

        model = new OneKeyModelImpl(context, this);
    }

    @Override
    public void requestPermissions() {
        model.requestPermissions();
    }

    @Override
    public void save(List<MultipartBody.Part> parts) {
        // The multipart parts are passed through unchanged, so building and validating them is the
        // caller's job.
        model.save(parts);
    }

    @Override
    public void requestPermissionsSuccess() {
        view.requestPermissionsSuccess();
    }

    @Override
    public void saveSuccess() {
        view.saveSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
