/*
 * Contract for a user's card: add or delete a friend, change a remark, page through a user's posts
 * and load user info. Only the list and the info return data, as SecondTiezi and MyInfoBean, and
 * getListErro reports failures for the list alone.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.bean.SecondTiezi;

import java.util.Map;

public interface PersonCardContract {
    interface View {
        void addFriendSuccess();

        void delFriendSuccess();

        void changeRemarkSuccess();

        void getListSuccess(SecondTiezi many);

        void getUserInfoSuccess(MyInfoBean many);

        void getListErro(int code);
    }

    interface Model {
        interface modelListner {
            void addFriendSuccess();

            void delFriendSuccess();

            void changeRemarkSuccess();

            void getListSuccess(SecondTiezi many);

            void getUserInfoSuccess(MyInfoBean many);

            void getListErro(int code);
        }

        void addFriend(Map<String, String> map);

        void delFriend(Map<String, String> map);

        void changeRemark(Map<String, String> map);

        /**
         * Pages by user_id and page number with no page size, unlike MyFBContract.getMyFBList.
         */
        void getList(String user_id, int currentPage);

        void getUserInfo(Map<String, String> map);
    }

    interface Presenter {
        void addFriend(Map<String, String> map);

        void delFriend(Map<String, String> map);

        void changeRemark(Map<String, String> map);

        void getList(String user_id, int currentPage);

        void getUserInfo(Map<String, String> map);
    }
}
