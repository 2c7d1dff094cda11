/*
 * Contract for searching by one key string and a page number; results come as a SecondTiezi, and
 * failures as an int code through getErro.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.SecondTiezi;

public interface SearchContract {
    interface View {
        void getSearchListSuccess(SecondTiezi many);

        void getErro(int code);
    }

    interface Model {
        interface modelListner {
            void getSearchListSuccess(SecondTiezi many);

            void getErro(int code);
        }

        void getSearchList(String key, int CurrentPage);
    }

    interface Presenter {
        void getSearchList(String key, int CurrentPage);
    }
}
