/*
 * Contract for loading and deleting saved addresses, each request taking a string map.
 * Model.modelListner repeats View's two callbacks and Presenter repeats Model's two requests, so
 * results can pass from model to view unchanged.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.MyAddress;

import java.util.List;
import java.util.Map;

public interface AddressManagerContract {
    interface View {
        void getaddSuccess(List<MyAddress> myAddresses);

        void delAddressSuccess();
    }

    interface Model {
        interface modelListner {
            void getaddSuccess(List<MyAddress> myAddresses);

            void delAddressSuccess();
        }

        void delAddress(Map<String, String> map);

        void getMyAddList(Map<String, String> map);
    }

    interface Presenter {
        void getMyAddList(Map<String, String> map);

        void delAddress(Map<String, String> map);
    }
}
