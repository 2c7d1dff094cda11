/*
 * Contract for a user's own post list paged by currentPage and pageSize, a search by map and page,
 * a payment returning a PayBean, and chehui. The one failure callback, getErro, carries only an
 * int code and does not identify which request failed.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.PayBean;
import com.welretro.tm.welretro.bean.SecondTiezi;

import java.util.Map;

public interface MyFBContract {
    interface View {
        void getMyFBListSuccess(SecondTiezi many);

        void searchListSuccess(SecondTiezi many);

        void paySuccess(PayBean many);

        void chehuiSuccess();

        void getErro(int code);
    }

    interface Model {
        interface modelListner {
            void getMyFBListSuccess(SecondTiezi many);

            void searchListSuccess(SecondTiezi many);

            void paySuccess(PayBean many);

            void chehuiSuccess();

            void getErro(int code);
        }

        /**
         * Unlike searchList, which passes only a page number, this takes an explicit page size as
         * well.
         */
        void getMyFBList(String user_id, int currentPage, int pageSize);

        void searchList(Map<String, String> map, int CurrentPage);

        void pay(Map map);

        void chehui(Map<String, String> map);
    }

    interface Presenter {
        void getMyFBList(String user_id, int currentPage, int pageSize);


        void searchList(Map<String, String> map, int CurrentPage);

        void pay(Map map);

        void chehui(Map<String, String> map);
    }
}
