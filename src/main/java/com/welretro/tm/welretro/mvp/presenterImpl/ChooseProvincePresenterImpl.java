/*
 * Connects a province-picker screen to its model for two jobs, loading region data and asking for
 * permissions. getProvince and requestPermissions forward to the model, which holds this presenter
 * as its listener. getProvinceSuccess and requestPermissionsSuccess pass the outcome to the stored
 * view.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.mvp.contract.ChooseProviceContract;
import com.welretro.tm.welretro.mvp.modelImpl.ChooseProvinceModelImpl;

import java.util.Map;

public class ChooseProvincePresenterImpl extends BasePresentImpl<ChooseProviceContract.View> implements
        ChooseProviceContract.Presenter, ChooseProviceContract.Model.modelListner {

    private ChooseProviceContract.Model model;

    private Context context;

    private ChooseProviceContract.View view;

    public ChooseProvincePresenterImpl(Context context, ChooseProviceContract.View view) {
        this.context = context;

        this.view = view;

        model = new ChooseProvinceModelImpl(context, this);
    }

    @Override
    public void getProvince(int method,Map<String, String> params) {
        model.getProvince(method,params);
    }

    @Override
    public void requestPermissions() {
        // The presenter's method is requestPermissions but the model's is requestPermission,
        // without the final s, so renaming either side must keep this mapping.
        model.requestPermission();
    }

    @Override
    public void getProvinceSuccess(ProvicBean result) {
        view.getProvinceSuccess(result);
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
