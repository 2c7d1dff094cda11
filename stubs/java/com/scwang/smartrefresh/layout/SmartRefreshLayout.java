// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by Maven Central): the
// members the app calls. Pulling its content down from the top, past a fifth of its height,
// refreshes; pulling up at the bottom loads more, when enabled. A CoordinatorLayout content is at
// its top while its app bar is fully shown and its list is not scrolled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // One flag covers both refresh and load more here, so this also ends a running load more.
        // The library ends loading only through finishLoadMore.
        refreshing = false;
        return this;
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean contentScrolledDown() {
        if (content() instanceof CoordinatorLayout) {
            ViewGroup coordinator = (ViewGroup) content();
            for (int i = 0; i < coordinator.getChildCount(); i++) {
                View child = coordinator.getChildAt(i);
                if (child.canScrollVertically(-1) || child.getTop() < coordinator.getPaddingTop()) {
                    return true;
                }
            }
            return false;
        }
        return content().canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop
                && (dy > 0 ? !contentScrolledDown() : loadMoreEnabled && !content().canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        // The content never follows the finger and no header is shown. A release past a fifth of
        // the height starts the refresh or load at once, where the library drags the content with
        // a header and animates it back.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !refreshing
                && Math.abs(dy) > getHeight() / 5f) {
            refreshing = true;
            if (dy > 0) {
                listener.onRefresh(this);
            } else {
                listener.onLoadMore(this);
            }
        }
        return true;
    }
}
