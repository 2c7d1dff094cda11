/*
 * Shows a popup inflated from pop_up_tz with a content text view and a single up button wired to
 * the caller's click listener. Releasing a touch above or below the pop_up_tz_L block dismisses
 * it.
 */
package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

public class UpTZPop extends BasePop {
    private TextView content,up;

    public UpTZPop(Context context,View.OnClickListener mListener) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_up_tz, null);
        content = mMenuView.findViewById(R.id.pop_up_tz_content);
        up = mMenuView.findViewById(R.id.pop_up_tz_up);
        up.setOnClickListener(mListener);
        this.setContentView(mMenuView);
        // This uses the same rule as the share popup. With a block top of 200, a release at y 40
        // dismisses. A release between the block's top and bottom keeps the popup open, and
        // returning true swallows all root touches.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_up_tz_L).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                    int heightMain = mMenuView.findViewById(R.id.pop_up_tz_L).getBottom();
                    if (y > heightMain) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
