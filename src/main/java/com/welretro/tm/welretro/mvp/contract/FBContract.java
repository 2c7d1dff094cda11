/*
 * Contract for two multipart uploads, an image and a post, plus a permission request. Model and
 * Presenter take identical requests, and the model listener's three callbacks, none carrying data,
 * match View's, so each can be relayed directly.
 */
package com.welretro.tm.welretro.mvp.contract;

import java.util.List;

import okhttp3.MultipartBody;

public interface FBContract {
    interface View {
        void postImageSuccess();

        void postTieziSuccess();

        void requestPermissionsSuccess();
    }

    interface Model {
        interface modelListner {
            void postImageSuccess();

            void postTieziSuccess();

            void requestPermissionsSuccess();
        }

        void postImage(List<MultipartBody.Part> parts);

        void postTiezi(List<MultipartBody.Part> parts);

        void requestPermissions();
    }

    interface Presenter {

        void postImage(List<MultipartBody.Part> parts);

        void postTiezi(List<MultipartBody.Part> parts);

        void requestPermissions();
    }
}
