/*
 * Contract for requesting a code by phone number, once for sign-up and once for a forgotten
 * password, each answered with a CodeBean. It also covers registering or resetting with a string
 * map. Those last two callbacks carry no data, and no failure callback is declared.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.CodeBean;

import java.util.Map;

public interface RegisterContract {
    interface View {
        void getCodeSuccess(CodeBean many);

        void getCodeForgetSuccess(CodeBean many);

        void registerSuccess();

        void resetSuccess();
    }

    interface Model {
        interface modelListner {
            void getCodeSuccess(CodeBean many);

            void getCodeForgetSuccess(CodeBean many);

            void registerSuccess();

            void resetSuccess();
        }

        void getCode(String phone);

        void getCodeForget(String phone);

        void register(Map<String, String> map);

        void reset(Map<String, String> map);
    }

    interface Presenter {
        void getCode(String phone);

        void getCodeForget(String phone);

        void register(Map<String, String> map);

        void reset(Map<String, String> map);

    }
}
