// Stand-in for LRecyclerView (com.github.jdsjlzx, not served by Maven Central): the members the
// app calls. A RecyclerView that refreshes when pulled down at its top and loads more when
// scrolled to its end; refreshComplete ends either, setNoMore stops loading more.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loading;
    private boolean noMore;
    private float downY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1) && !loading && !noMore && onLoadMoreListener != null) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** The look of the progress spinner; this stand-in has one look. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The look of the load-more spinner; this stand-in has one look. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Refreshes as a pull down would. */
    public void forceToRefresh() {
        if (pullRefreshEnabled && !loading && onRefreshListener != null) {
            loading = true;
            noMore = false;
            onRefreshListener.onRefresh();
        }
    }

    /** Ends the running refresh or load; pageSize is the size of the page that arrived. */
    public void refreshComplete(int pageSize) {
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !canScrollVertically(-1)
                && event.getY() - downY > getHeight() / 5f) {
            forceToRefresh();
        }
        return super.onTouchEvent(event);
    }
}
