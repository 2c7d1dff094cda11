/*
 * Builds a small pop sized to its content whose one view, pop_bj, reports taps to the listener
 * passed in.
 */
package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

/**
 * Shown beside a chat message: pop_bj marks it, reported to the given listener.
 */
public class BJPop extends BasePop {

    public BJPop(Context context, View.OnClickListener mListener) {
        super(context);
        // Wrap-content width and height keep the pop as small as its layout.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuView = inflater.inflate(R.layout.pop_bj, null);
        mMenuView.findViewById(R.id.pop_bj).setOnClickListener(mListener);
        this.setContentView(mMenuView);
    }
}
