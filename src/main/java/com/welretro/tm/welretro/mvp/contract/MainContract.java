/*
 * Contract for the main screen, gathering image, message, token, permission, one-key, region and
 * address operations. It repeats callback names from ChooseProviceContract, ChooseCityContract and
 * AddressManagerContract in its own nested interfaces, so implementing MainContract.View does not
 * make a class one of their View types. Model and Presenter declare the same twelve requests.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.ApplyListBean;
import com.welretro.tm.welretro.bean.CheckBean;
import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.bean.ImageBean;
import com.welretro.tm.welretro.bean.MyAddress;
import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.bean.RongToken;

import java.util.List;
import java.util.Map;

public interface MainContract {
    /**
     * Fourteen callbacks against twelve requests: the four region callbacks pair only with
     * getProvince, and upAddress has no matching callback.
     */
    interface View {
        void getImageSuccess(ImageBean many);

        void getHasMessageSuccess(List<ApplyListBean> many);

        void getRongIMTokenSuccess(RongToken many);

        void refreshRongIMTokenSuccess(RongToken many);

        void requestPermissionsSuccess();

        void oneKeySuccess();

        void getProvinceSuccess(ProvicBean many);

        void getCitySuccess(City many);

        void getAreaSuccess(City many);

        void getTownSuccess(City many);

        void getaddSuccess(List<MyAddress> myAddresses);

        void delAddressSuccess();

        void checkAddSuccess(CheckBean many);

        void addrcollectSuccess();
    }

    interface Model {
        interface modelListner {
            void getImageSuccess(ImageBean many);

            void getHasMessageSuccess(List<ApplyListBean> many);

            void getRongIMTokenSuccess(RongToken many);

            void refreshRongIMTokenSuccess(RongToken many);

            void requestPermissionsSuccess();

            void oneKeySuccess();

            void getProvinceSuccess(ProvicBean many);

            void getCitySuccess(City many);

            void getAreaSuccess(City many);

            void getTownSuccess(City many);

            void getaddSuccess(List<MyAddress> myAddresses);

            void delAddressSuccess();

            void checkAddSuccess(CheckBean many);

            void addrcollectSuccess();
        }

        void getImage();

        /**
         * Takes a raw Map, as getHasMessage, oneKey and checkAdd do, so its entries are not
         * type-checked.
         */
        void upAddress(Map map);

        void getHasMessage(Map map);

        void getRongIMToken(String userId);

        void refreshRongIMToken(String userId);

        void requestPermissions();

        void oneKey(Map map);

        /**
         * Same signature as in ChooseProviceContract and ChooseCityContract: a cityLevel plus a
         * string map.
         */
        void getProvince(int cityLevel, Map<String, String> map);

        void getMyAddList(Map<String, String> map);

        void delAddress(Map<String, String> map);

        void checkAdd(Map map);

        /**
         * The only request taking an int status along with its map; its callback,
         * addrcollectSuccess, carries no data.
         */
        void addrcollect(int status, Map<String, String> map);
    }

    interface Presenter {
        void getImage();

        void upAddress(Map map);

        void getHasMessage(Map map);

        void getRongIMToken(String userId);

        void refreshRongIMToken(String userId);

        void requestPermissions();

        void oneKey(Map map);

        void getProvince(int cityLevel, Map<String, String> map);

        void getMyAddList(Map<String, String> map);

        void delAddress(Map<String, String> map);

        void checkAdd(Map map);

        void addrcollect(int status, Map<String, String> map);
    }
}
