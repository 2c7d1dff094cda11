/*
 * Relays registration and password-reset calls between the screen and RegisterModelImpl without
 * changing any argument or result. The constructor hands the model this object as its listener, so
 * the model reports back through the success methods here, which pass straight on to the view
 * stored in this class's own view field. Only the four successes have a path back to the view in
 * this class.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.CodeBean;
import com.welretro.tm.welretro.mvp.contract.RegisterContract;
import com.welretro.tm.welretro.mvp.modelImpl.RegisterModelImpl;

import java.util.Map;

/**
 * Presenter for registration and password reset. Each request maps to a same-named model method,
 * and each success to a same-named view method.
 */
public class RegisterPresenterImpl extends BasePresentImpl<RegisterContract.View> implements
        RegisterContract.Presenter, RegisterContract.Model.modelListner {

    private RegisterContract.Model model;

    private RegisterContract.View view;

    public RegisterPresenterImpl(Context context, RegisterContract.View view) {
        this.view = view;
        model = new RegisterModelImpl(context, this);
    }

    @Override
    public void getCode(String phone) {
        // Asks the model for a registration code; the reply arrives later in getCodeSuccess.
        model.getCode(phone);
    }

    @Override
    public void getCodeForget(String phone) {
        // The reset flow's code request; its reply comes back through getCodeForgetSuccess.
        model.getCodeForget(phone);
    }

    @Override
    public void register(Map<String, String> map) {
        model.register(map);
    }

    @Override
    public void reset(Map<String, String> map) {
        model.reset(map);
    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
        view.getCodeSuccess(bean);
    }

    @Override
    public void getCodeForgetSuccess(CodeBean bean) {
        view.getCodeForgetSuccess(bean);
    }

    @Override
    public void registerSuccess() {
        view.registerSuccess();
    }

    @Override
    public void resetSuccess() {
        view.resetSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
