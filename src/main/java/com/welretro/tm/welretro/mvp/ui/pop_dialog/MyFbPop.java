package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.View;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

/**
 * The actions on one of the user's posts: upgrade (pop_my_fb_up, not offered for a post already
 * in the first zone), withdraw (pop_my_fb_back) and cancel (pop_my_fb_cancel), all reported to the
 * given listener.
 */
public class MyFbPop extends BasePop {

    public MyFbPop(Context context, View.OnClickListener mListener, int seat) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_my_fb, null);
        View up = mMenuView.findViewById(R.id.pop_my_fb_up);
        up.setVisibility(seat == 1 ? View.GONE : View.VISIBLE);
        up.setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_my_fb_back).setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_my_fb_cancel).setOnClickListener(mListener);
        this.setContentView(mMenuView);
    }
}
