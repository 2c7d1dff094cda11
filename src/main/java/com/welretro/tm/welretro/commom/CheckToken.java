/*
 * Treats the user as logged in only when a non-empty token is stored under Constans.TOKEN. A
 * missing entry defaults to "" and reads as logged out.
 */
package com.welretro.tm.welretro.commom;

import com.welretro.tm.welretro.MyApp;
import com.example.codeutils.utils.EmptyUtils;

public class CheckToken {

    public static boolean checkLogin() {
        if (EmptyUtils.isEmpty(MyApp.sp.getString(Constans.TOKEN, ""))) {
            return false;
        } else {

            return true;
        }
    }

}
