/*
 * Contract for uploading a reply as multipart parts, plus two permission requests, a general one
 * and an audio one. The audio request is named AUDIOPermissions, and its callback is
 * AUDIOPPermissionsSuccess.
 */
package com.welretro.tm.welretro.mvp.contract;

import java.util.List;

import okhttp3.MultipartBody;

public interface ReplayContract {
    interface View {
        void postHFSuccess();

        void requestPermissionsSuccess();

        void AUDIOPPermissionsSuccess();
    }

    interface Model {
        interface modelListner {
            void postHFSuccess();

            void requestPermissionsSuccess();

            void AUDIOPPermissionsSuccess();
        }

        void postHF(List<MultipartBody.Part> parts);

        void requestPermissions();

        void AUDIOPermissions();
    }

    interface Presenter {

        void postHF(List<MultipartBody.Part> parts);

        void requestPermissions();

        void AUDIOPermissions();
    }
}
