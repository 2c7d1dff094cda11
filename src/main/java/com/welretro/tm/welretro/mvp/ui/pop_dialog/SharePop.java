/*
 * Builds a share popup whose four option views all report to the one click listener passed in, so
 * the caller tells them apart by view id. A touch released on the root view above the top or below
 * the bottom of the pop_share_L block dismisses the popup, and releases inside that block leave it
 * open.
 */
package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

public class SharePop extends BasePop {
    private TextView wechat, pyq, qq, kj;

    public SharePop(Context context, View.OnClickListener mListener) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_share, null);
        wechat = mMenuView.findViewById(R.id.pop_share_wechat);
        pyq = mMenuView.findViewById(R.id.pop_share_pyq);
        qq = mMenuView.findViewById(R.id.pop_share_qq);
        kj = mMenuView.findViewById(R.id.pop_share_qq_kj);
        this.setContentView(mMenuView);
        wechat.setOnClickListener(mListener);
        pyq.setOnClickListener(mListener);
        qq.setOnClickListener(mListener);
        kj.setOnClickListener(mListener);
        // Only ACTION_UP is tested. The event y on the root is compared with pop_share_L's top and
        // bottom: with top 300 and bottom 900, a release at y 120 or at y 950 dismisses, and one
        // at y 500 does not. Returning true consumes every touch on the root, including downs and
        // moves.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_share_L).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                    int heightMain = mMenuView.findViewById(R.id.pop_share_L).getBottom();
                    if (y > heightMain) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
