/*
 * Contract holding only a permission request and its success callback, which carries no data,
 * mirrored across View, Model and Presenter.
 */
package com.welretro.tm.welretro.mvp.contract;

public interface MyInfoContract {
    interface View {
        void requestPermissionsSuccess();
    }

    interface Model {
        interface modelListner {
            void requestPermissionsSuccess();
        }

        void requestPermissions();
    }

    interface Presenter {
        void requestPermissions();

    }
}
