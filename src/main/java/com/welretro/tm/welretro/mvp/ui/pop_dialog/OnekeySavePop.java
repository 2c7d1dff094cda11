package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.View;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

/**
 * Asks before the one-key template is saved: pop_onekey_cancel reports to the given listener,
 * which saves; pop_onekey_close only closes the pop.
 */
public class OnekeySavePop extends BasePop {

    public OnekeySavePop(Context context, View.OnClickListener mListener) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_onekey_save, null);
        mMenuView.findViewById(R.id.pop_onekey_cancel).setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_onekey_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
    }
}
