/*
 * Contract for fetching a user's info and logging out by user_id, and for a password check that
 * takes a raw, untyped Map. Only getMyInfo returns data, a MyInfoBean; the other two callbacks
 * only signal completion.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.MyInfoBean;

import java.util.Map;

public interface FourFragmentContract {
    interface View {
        void getMyInfoSuccess(MyInfoBean many);

        void loginOutSuccess();

        void checkPWDSuccess();
    }

    interface Model {
        interface modelListner {
            void getMyInfoSuccess(MyInfoBean many);

            void loginOutSuccess();

            void checkPWDSuccess();
        }

        void getMyInfo(String user_id);

        void loginOut(String user_id);

        void checkPWD(Map map);
    }

    interface Presenter {
        void getMyInfo(String user_id);

        void loginOut(String user_id);

        void checkPWD(Map map);
    }
}
