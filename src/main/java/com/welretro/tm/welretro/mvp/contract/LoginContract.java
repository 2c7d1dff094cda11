/*
 * Contract for logging in with a string map, then getting or refreshing a RongToken for a user id.
 * Getting and refreshing have separate callbacks, so a receiver can tell the two token results
 * apart even though both carry the same type.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.LoginBean;
import com.welretro.tm.welretro.bean.RongToken;

import java.util.Map;

public interface LoginContract {
    interface View {
        void loginSuccess(LoginBean many);

        void getRongIMTokenSuccess(RongToken many);

        void refreshRongIMTokenSuccess(RongToken many);
    }

    interface Model {
        interface modelListner {
            void loginSuccess(LoginBean many);

            void getRongIMTokenSuccess(RongToken many);

            void refreshRongIMTokenSuccess(RongToken many);
        }

        void login(Map<String, String> map);

        void getRongIMToken(String user_id);

        void refreshRongIMToken(String user_id);
    }

    interface Presenter {
        void login(Map<String, String> map);

        void getRongIMToken(String user_id);

        void refreshRongIMToken(String user_id);
    }
}
