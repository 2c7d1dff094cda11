/*
 * Contract for loading one user's friends by user_id; results arrive as a list of
 * FriendBean.ListBean, with no failure callback.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.FriendBean;

import java.util.List;

public interface FriendFragmentContract {
    interface View {
        void getFriendSuccess(List<FriendBean.ListBean> many);

    }

    interface Model {
        interface modelListner {
            void getFriendSuccess(List<FriendBean.ListBean> many);

        }

        void getFriends(String user_id);

    }

    interface Presenter {
        void getFriends(String user_id);

    }
}
