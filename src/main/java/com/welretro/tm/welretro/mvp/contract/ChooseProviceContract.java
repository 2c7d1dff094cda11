/*
 * Contract for loading provinces as a ProvicBean and for requesting permissions. Presenter mirrors
 * Model's two requests and modelListner mirrors View's two callbacks; neither path declares a
 * failure callback.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.ProvicBean;

import java.util.Map;

public interface ChooseProviceContract {
    interface View {
        void getProvinceSuccess(ProvicBean many);

        void requestPermissionsSuccess();
    }

    interface Model {
        interface modelListner {
            void getProvinceSuccess(ProvicBean many);

            void requestPermissionsSuccess();
        }

        void getProvince(int cityLevel, Map<String, String> map);

        void requestPermission();
    }

    interface Presenter {
        void getProvince(int cityLevel, Map<String, String> map);

        void requestPermissions();
    }
}
