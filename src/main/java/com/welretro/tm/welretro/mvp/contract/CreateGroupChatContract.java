/*
 * Contract for creating a group from OkHttp multipart parts and for requesting permissions. Both
 * success callbacks carry no data, and no failure callback is declared.
 */
package com.welretro.tm.welretro.mvp.contract;

import java.util.List;

import okhttp3.MultipartBody;

public interface CreateGroupChatContract {
    interface View {

        void creatGroupSuccess();

        void requestPermissionsSuccess();
    }

    interface Model {
        interface modelListner {
            void creatGroupSuccess();

            void requestPermissionsSuccess();
        }

        void creatGroup(List<MultipartBody.Part> parts);

        void requestPermissions();
    }

    interface Presenter {

        void creatGroup(List<MultipartBody.Part> parts);

        void requestPermissions();
    }
}
