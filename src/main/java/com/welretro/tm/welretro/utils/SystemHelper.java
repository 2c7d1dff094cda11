package com.welretro.tm.welretro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for times and popups.
 */
public class SystemHelper {

    /**
     * A Unix time in seconds as "yyyy-MM-dd HH:mm"; an empty or unreadable time gives "".
     */
    public static String timesOne(String time) {
        try {
            long seconds = Long.parseLong(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * A length in milliseconds as "mm:ss".
     */
    public static String long2String(long time) {
        long seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
