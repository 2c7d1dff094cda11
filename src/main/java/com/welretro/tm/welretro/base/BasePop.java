package com.welretro.tm.welretro.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the bottom popups: full width, outside taps close it. Subclasses inflate mMenuView and
 * set it as the content.
 */
public class BasePop extends PopupWindow {
    protected LayoutInflater inflater;
    protected View mMenuView;

    public BasePop(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
