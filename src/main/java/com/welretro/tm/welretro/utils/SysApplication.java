package com.welretro.tm.welretro.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that exit() can close them all, as logging out does.
 */
public class SysApplication {
    private static final SysApplication instance = new SysApplication();
    private final List<Activity> activities = new ArrayList<>();

    public static SysApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
