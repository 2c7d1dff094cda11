/*
 * assistActivity hangs a layout listener on the first child of the activity's content frame, and
 * that listener is all that keeps the instance alive. On every global layout, resize measures the
 * visible window height and, when it changed, sets the child's height to it.
 */
package com.welretro.tm.welretro.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a screen's content above the soft keyboard: when the visible height changes, the content
 * takes that height.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private int usableHeight;

    private SoftHideKeyBoardUtil(Activity activity) {
        content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom - visible.top;
        // A zero height is ignored, and an unchanged height skips requestLayout, whose own layout
        // pass would otherwise call resize again and again.
        if (height > 0 && height != usableHeight) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = height;
            content.requestLayout();
            usableHeight = height;
        }
    }
}
