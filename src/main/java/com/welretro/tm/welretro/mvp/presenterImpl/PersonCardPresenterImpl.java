/*
 * Backs a person's card screen: loading the user's info and post list, changing a remark, and
 * adding or deleting a friend. Each request goes unchanged to the model, which is built with this
 * presenter as its listener, and each callback is relayed to the stored view. Only
 * getUserInfoSuccess and getListSuccess carry data, while getListErro carries a numeric code.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.mvp.contract.PersonCardContract;
import com.welretro.tm.welretro.mvp.modelImpl.PersonCardModelImpl;

import java.util.Map;

public class PersonCardPresenterImpl extends BasePresentImpl<PersonCardContract.View> implements
        PersonCardContract.Presenter, PersonCardContract.Model.modelListner {

    private PersonCardContract.Model model;

    private Context context;

    private PersonCardContract.View view;

    public PersonCardPresenterImpl(Context context, PersonCardContract.View view) {
        this.context = context;

        this.view = view;

        model = new PersonCardModelImpl(context, this);
    }

    @Override
    public void getUserInfo(Map<String, String> params) {
        model.getUserInfo(params);
    }

    /**
     * getList takes a method string and one int and passes both on. The list result comes back
     * through getListSuccess and its failure through getListErro.
     */
    @Override
    public void getList(String method, int param) {
        model.getList(method, param);
    }

    @Override
    public void changeRemark(Map<String, String> params) {
        model.changeRemark(params);
    }

    @Override
    public void addFriend(Map<String, String> params) {
        model.addFriend(params);
    }

    /**
     * addFriend and delFriend each have their own success callback, so the view knows which change
     * completed.
     */
    @Override
    public void delFriend(Map<String, String> params) {
        model.delFriend(params);
    }

    @Override
    public void getUserInfoSuccess(MyInfoBean entity) {
        view.getUserInfoSuccess(entity);
    }

    @Override
    public void getListSuccess(SecondTiezi entity) {
        view.getListSuccess(entity);
    }

    @Override
    public void getListErro(int code) {
        view.getListErro(code);
    }

    @Override
    public void changeRemarkSuccess() {
        view.changeRemarkSuccess();
    }

    @Override
    public void addFriendSuccess() {
        view.addFriendSuccess();
    }

    @Override
    public void delFriendSuccess() {
        view.delFriendSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
