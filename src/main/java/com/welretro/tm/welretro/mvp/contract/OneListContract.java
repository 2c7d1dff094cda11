/*
 * Contract for one paged list: a string map and page number go in, and either a SecondTiezi or an
 * int error code comes back, with Model's listener matching View.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.SecondTiezi;

import java.util.Map;

public interface OneListContract {
    interface View {
        void getOneListSuccess(SecondTiezi many);

        void getErro(int code);
    }

    interface Model {
        interface ModelListner {
            void getOneListSuccess(SecondTiezi many);

            void getErro(int code);
        }

        void getOneList(Map<String, String> map, int CurrentPage);


    }

    interface Presenter {
        void getOneList(Map<String, String> map, int CurrentPage);


    }
}
