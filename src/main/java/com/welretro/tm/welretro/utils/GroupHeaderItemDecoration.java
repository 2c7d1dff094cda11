/*
 * Reads one tag per adapter position from the list given to setTags, so that list has to line up
 * with the adapter's rows. getItemOffsets makes room above each row whose tag differs from the row
 * before, onDraw fills that room under the rows, and onDrawOver paints the pinned header over
 * them. Both drawing paths pack the header's bounds and its row position into an int array and
 * pass it to onDrawGroupHeader, which draws the background and the tag. Height and padding are
 * zero until their setters are called.
 */
package com.welretro.tm.welretro.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.listner.OnDrawItemDecorationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter headers over a sorted list: a header above the first row of each letter, and the letter
 * of the topmost rows pinned at the top, pushed up by the next letter's header.
 */
public class GroupHeaderItemDecoration extends RecyclerView.ItemDecoration implements OnDrawItemDecorationListener {
    private final float density;
    private final Paint backgroundPaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so until setTags is called every position fails the size check and nothing is
     * offset or drawn.
     */
    private List<String> tags = new ArrayList<>();
    private int groupHeaderHeight;
    private int groupHeaderLeftPadding;

    public GroupHeaderItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(context.getResources().getColor(R.color.bg_main));
        textPaint.setColor(context.getResources().getColor(R.color.text9999));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public GroupHeaderItemDecoration setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /** The header height, in dp. */
    public GroupHeaderItemDecoration setGroupHeaderHeight(int height) {
        // Converted to pixels once and truncated: 30 dp at density 3 gives 90 px.
        groupHeaderHeight = (int) (height * density);
        return this;
    }

    /** The letter's indent, in dp. */
    public GroupHeaderItemDecoration setGroupHeaderLeftPadding(int padding) {
        groupHeaderLeftPadding = (int) (padding * density);
        return this;
    }

    /**
     * Position 0 always starts a group, and any other position starts one when its tag differs
     * from the one before; unsorted tags would give a letter several headers.
     */
    private boolean firstOfGroup(int position) {
        return position == 0 || !tags.get(position).equals(tags.get(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A position of -1 (a view with no adapter position) or one beyond the tag list gets no
        // offset.
        if (position >= 0 && position < tags.size() && firstOfGroup(position)) {
            outRect.top = groupHeaderHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < tags.size() && firstOfGroup(position)) {
                // The header fills the gap left directly above the child, from its top minus the
                // header height to its top, across the list's width inside its padding; the fifth
                // entry is the position whose tag is drawn.
                int[] header = {parent.getPaddingLeft(), child.getTop() - groupHeaderHeight,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), position};
                onDrawGroupHeader(c, backgroundPaint, textPaint, header, groupHeaderHeight);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child is the topmost row on screen, and its tag is the letter that stays
        // pinned.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= tags.size()) {
            return;
        }
        int bottom = groupHeaderHeight;
        // The next letter's header pushes the pinned one up as it arrives.
        if (position + 1 < tags.size() && firstOfGroup(position + 1)) {
            // With a 90 px header, while the first row's bottom is at 40 the pinned header spans
            // -50..40 and slides off; once that bottom is 90 or more it stays at 0..90.
            bottom = Math.min(bottom, first.getBottom());
        }
        int[] header = {parent.getPaddingLeft(), bottom - groupHeaderHeight,
                parent.getWidth() - parent.getPaddingRight(), bottom, position};
        onDrawSuspensionGroupHeader(c, backgroundPaint, textPaint, header, groupHeaderHeight);
    }

    /** positionArr: left, top, right, bottom of the header and the position of its row. */
    @Override
    public void onDrawSuspensionGroupHeader(Canvas c, Paint mTextPaint, TextPaint mTextIndexPaint, int[] positionArr, int mGroupHeaderHeight) {
        onDrawGroupHeader(c, mTextPaint, mTextIndexPaint, positionArr, mGroupHeaderHeight);
    }

    @Override
    public void onDrawGroupHeader(Canvas c, Paint mTextPaint, TextPaint mTextIndexPaint, int[] positionArr, int mGroupHeaderHeight) {
        c.drawRect(positionArr[0], positionArr[1], positionArr[2], positionArr[3], mTextPaint);
        Paint.FontMetrics metrics = mTextIndexPaint.getFontMetrics();
        // Centres the text: half the spare height (header height minus descent - ascent) sits
        // below the text, and then the descent. With a height of 90, ascent -30 and descent 8, the
        // spare is 52 and the baseline is bottom - 26 - 8 = bottom - 34.
        float baseline = positionArr[3] - (mGroupHeaderHeight - (metrics.descent - metrics.ascent)) / 2 - metrics.descent;
        c.drawText(tags.get(positionArr[4]), positionArr[0] + groupHeaderLeftPadding, baseline, mTextIndexPaint);
    }
}
