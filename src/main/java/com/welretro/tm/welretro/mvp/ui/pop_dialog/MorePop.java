/*
 * Builds a small action pop for a reply: four views report taps to one listener, and the like and
 * dislike views also carry icons for the viewer's current state, which setImage can refresh
 * without rebuilding the pop.
 */
package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

/**
 * A reply's actions, shown beside it: like (pop_more_dianzan), contact (pop_more_lianxi),
 * dislike (pop_more_fandui) and report (pop_more_jubao), all reported to the given listener.
 */
public class MorePop extends BasePop {
    /**
     * Kept as fields so setImage can swap their top icons after construction.
     */
    private final TextView like;
    private final TextView dislike;

    public MorePop(Context context, int isAgree, int isOppose, View.OnClickListener mListener) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuView = inflater.inflate(R.layout.pop_more, null);
        like = mMenuView.findViewById(R.id.pop_more_dianzan);
        dislike = mMenuView.findViewById(R.id.pop_more_fandui);
        like.setOnClickListener(mListener);
        dislike.setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_more_lianxi).setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_more_jubao).setOnClickListener(mListener);
        // Icons are set before the pop is shown, so it opens with the state passed in.
        setImage(isAgree, isOppose);
        this.setContentView(mMenuView);
    }

    /** Shows whether the viewer likes (1) and dislikes (1) the reply. */
    public void setImage(int isAgree, int isOppose) {
        // Only 1 selects the filled icon; any other value, 0 included, shows the plain one. The
        // drawable goes in the top slot, above the label.
        like.setCompoundDrawablesWithIntrinsicBounds(0, isAgree == 1 ? R.mipmap.zan2 : R.mipmap.zan, 0, 0);
        dislike.setCompoundDrawablesWithIntrinsicBounds(0, isOppose == 1 ? R.mipmap.cai2 : R.mipmap.cai, 0, 0);
    }
}
