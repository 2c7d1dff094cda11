/*
 * Contract for a banner list and two paged lists, each request taking a string map, with the paged
 * ones adding a page number. Results come as a TieziBean list, a SecondTiezi and a ThirdTiezi, and
 * getErro(int) is the single failure callback.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.ThirdTiezi;
import com.welretro.tm.welretro.bean.TieziBean;

import java.util.List;
import java.util.Map;

public interface OneFragmentContract {
    interface View {
        void getBannerSuccess(List<TieziBean> many);

        void secondListSuccess(SecondTiezi many);

        void thirdListSuccess(ThirdTiezi many);

        void getErro(int code);
    }

    interface Model {
        /**
         * Spelled ModelListner with a capital M, unlike the modelListner in most of these
         * contracts, so implementers must use this name.
         */
        interface ModelListner {
            void getBannerSuccess(List<TieziBean> many);

            void secondListSuccess(SecondTiezi many);

            void thirdListSuccess(ThirdTiezi many);

            void getErro(int code);
        }

        void getBanner(Map<String, String> map);

        void secondList(Map<String, String> map, int CurrentPage);

        void thirdList(Map<String, String> map, int CurrentPage);
    }

    interface Presenter {
        void getBanner(Map<String, String> map);

        void secondList(Map<String, String> map, int CurrentPage);

        void thirdList(Map<String, String> map, int CurrentPage);
    }
}
