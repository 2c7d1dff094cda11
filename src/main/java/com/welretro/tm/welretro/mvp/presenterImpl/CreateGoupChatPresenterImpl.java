/*
 * Drives group creation from a screen through its model. requestPermissions and creatGroup forward
 * to the model, which is built with this presenter as its listener. requestPermissionsSuccess and
 * creatGroupSuccess report completion to the stored view with no data attached.
 */
package com.welretro.tm.welretro.mvp.presenterImpl;

import android.content.Context;

import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.mvp.contract.CreateGroupChatContract;
import com.welretro.tm.welretro.mvp.modelImpl.CreateGroupChatModelImpl;

import java.util.List;

import okhttp3.MultipartBody;

public class CreateGoupChatPresenterImpl extends BasePresentImpl<CreateGroupChatContract.View> implements
        CreateGroupChatContract.Presenter, CreateGroupChatContract.Model.modelListner {

    private CreateGroupChatContract.Model model;

    private Context context;

    private CreateGroupChatContract.View view;

    public CreateGoupChatPresenterImpl(Context context, CreateGroupChatContract.View view) {
        this.context = context;

        this.view = view;

        model = new CreateGroupChatModelImpl(context, this);
    }

    @Override
    public void requestPermissions() {
        model.requestPermissions();
    }

    @Override
    public void creatGroup(List<MultipartBody.Part> parts) {
        // The parts list is handed over as given, so the caller builds every part; nothing is
        // added or checked here.
        model.creatGroup(parts);
    }

    @Override
    public void requestPermissionsSuccess() {
        view.requestPermissionsSuccess();
    }

    @Override
    public void creatGroupSuccess() {
        view.creatGroupSuccess();
    }

    @Override
    public void fetch() {

    }

    @Override
    public void onDestroy() {

    }
}
