/*
 * Contract for saving multipart parts and requesting permissions; each has a success callback
 * carrying no data, and no failure path is declared.
 */
package com.welretro.tm.welretro.mvp.contract;

import java.util.List;

import okhttp3.MultipartBody;

public interface OnekeyContract {
    interface View {
        void saveSuccess();

        void requestPermissionsSuccess();
    }

    interface Model {
        interface modelListner {
            void saveSuccess();

            void requestPermissionsSuccess();
        }

        void save(List<MultipartBody.Part> parts);

        void requestPermissions();
    }

    interface Presenter {

        void save(List<MultipartBody.Part> parts);

        void requestPermissions();
    }
}
