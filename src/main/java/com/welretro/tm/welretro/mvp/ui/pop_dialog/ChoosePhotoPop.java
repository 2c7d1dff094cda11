package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.View;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

/**
 * Where a picture comes from: the camera (pop_more_share), the album (pop_more_exit), or none
 * (pop_more_cancel). All three report to the given listener.
 */
public class ChoosePhotoPop extends BasePop {

    public ChoosePhotoPop(Context context, View.OnClickListener mListener) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_choose_photo, null);
        mMenuView.findViewById(R.id.pop_more_share).setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_more_exit).setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_more_cancel).setOnClickListener(mListener);
        this.setContentView(mMenuView);
    }
}
