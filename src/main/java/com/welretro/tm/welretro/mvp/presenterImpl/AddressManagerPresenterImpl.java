/*
 * Relays address requests between an address screen and its model. getMyAddList and delAddress
 * pass the caller's map to the model unchanged. The model is created in the constructor with this
 * presenter as its listener and reports back through getaddSuccess and delAddressSuccess, which
 * forward to the stored view.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.MyAddress;
import com.welretro.tm.welretro.mvp.contract.AddressManagerContract;
import com.welretro.tm.welretro.mvp.modelImpl.AddressManagerModelImpl;

import java.util.List;
import java.util.Map;

public class AddressManagerPresenterImpl extends BasePresentImpl<AddressManagerContract.View> implements
        AddressManagerContract.Presenter, AddressManagerContract.Model.modelListner {

    private AddressManagerContract.Model model;

    private Context context;

    private AddressManagerContract.View view;

    public AddressManagerPresenterImpl(Context context, AddressManagerContract.View view) {
        this.context = context;

        this.view = view;

        // Passing this makes the presenter the model's listener. view is set just above, so any
        // result delivered from here on has a target.
        model = new AddressManagerModelImpl(context, this);
    }

    @Override
    public void getMyAddList(Map<String, String> params) {
        model.getMyAddList(params);
    }

    @Override
    public void delAddress(Map<String, String> params) {
        model.delAddress(params);
    }

    @Override
    public void getaddSuccess(List<MyAddress> days) {
        view.getaddSuccess(days);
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
