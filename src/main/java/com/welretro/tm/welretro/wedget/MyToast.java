/*
 * getInstance replaces the static instance on every call, and showText is static and reads that
 * instance, so getInstance has to run at least once first. Each showText builds a vertical layout
 * of an icon above white text on translucent black. It shows that layout as a short toast at the
 * given gravity.
 */
package com.welretro.tm.welretro.wedget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an icon above its text. getInstance binds it to a context before showText.
 */
public class MyToast {
    private static MyToast instance;
    private final Context context;

    private MyToast(Context context) {
        // Keeping the application context means the static field never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static MyToast getInstance(Context context) {
        instance = new MyToast(context);
        return instance;
    }

    public static void showText(String text, int gravity, int iconRes) {
        Context context = instance.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        // 16 dp in pixels: 48 at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
