/*
 * Handles one task, a permission request. requestPermissions goes to the model, which is built
 * with this presenter as its listener, and requestPermissionsSuccess tells the stored view with no
 * data attached.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.mvp.contract.MyInfoContract;
import com.welretro.tm.welretro.mvp.modelImpl.MyInfoModelImpl;

public class MyInfoPresenterImpl extends BasePresentImpl<MyInfoContract.View> implements
        MyInfoContract.Presenter, MyInfoContract.Model.modelListner {

    private MyInfoContract.Model model;

    private Context context;

    private MyInfoContract.View view;

    public MyInfoPresenterImpl(Context context, MyInfoContract.View view) {
        this.context = context;

        this.view = view;

        // The model is given this presenter as its listener, and that is the only route by which a
        // permission result reaches the view.
        model = new MyInfoModelImpl(context, this);
    }

    @Override
    public void requestPermissions() {
        model.requestPermissions();
    }

    @Override
    public void requestPermissionsSuccess() {
        view.requestPermissionsSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
