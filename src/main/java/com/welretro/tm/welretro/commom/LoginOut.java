/*
 * Logs out locally by blanking five stored session values, which makes CheckToken.checkLogin
 * return false. It then logs out of RongIM, stops JPush and clears its notifications.
 */
package com.welretro.tm.welretro.commom;

import cn.jpush.android.api.JPushInterface;

import com.welretro.tm.welretro.MyApp;

import io.rong.imkit.RongIM;

public class LoginOut {

    public static void loginOutClean() {
        MyApp.sp.putString(Constans.UID, "");
        MyApp.sp.putString(Constans.EXPIRE, "");
        MyApp.sp.putString(Constans.TOKEN, "");
        MyApp.sp.putString(Constans.RY_TOKEN, "");
        MyApp.sp.putString(Constans.REFRESH_TOKEN, "");
        RongIM.getInstance().logout();
        JPushInterface.stopPush(MyApp.context);
        JPushInterface.clearAllNotifications(MyApp.context);
    }
}
