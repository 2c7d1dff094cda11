package com.welretro.tm.welretro.listner;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Both callbacks get the same canvas, paints, positions and header height; they differ only in
 * whether the pinned header or a group header is drawn.
 */
public interface OnDrawItemDecorationListener {
    /**
     * 绘制置顶组Header
     *
     * @param positionArr
     */
    void onDrawSuspensionGroupHeader(Canvas c, Paint mTextPaint, TextPaint mTextIndexPaint, int[] positionArr, int mGroupHeaderHeight);


    /**
     * 绘制组Header
     *
     * @param c
     * @param mTextPaint
     * @param mTextIndexPaint
     * @param positionArr
     * @param mGroupHeaderHeight
     */
    void onDrawGroupHeader(Canvas c, Paint mTextPaint, TextPaint mTextIndexPaint, int[] positionArr, int mGroupHeaderHeight);
}
