// Stand-in for RongCloud IMKit's SystemUtils (not served by any registry): the members the app calls.
package io.rong.imkit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class SystemUtils {

    /**
     * The name of the process this runs in.
     */
    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }
}
