// Stand-in for AndroidSwipeLayout (com.daimajia.swipe, not served by Maven Central): the members
// the app calls. The last child is the surface; dragging it left reveals the child beneath.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int dragRange() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            for (SwipeListener listener : listeners) {
                if (open) {
                    listener.onStartClose(this);
                } else {
                    listener.onStartOpen(this);
                }
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float start = open ? -dragRange() : 0;
        float offset = Math.max(-dragRange(), Math.min(0, start + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                surface().setTranslationX(offset);
                for (SwipeListener listener : listeners) {
                    listener.onUpdate(this, (int) offset, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (SwipeListener listener : listeners) {
                    // Listeners always get zero velocities here, and the release settles only by
                    // whether the surface passed half the bottom view's width. In the library the
                    // release gets the real fling velocities, and a fast fling can decide the
                    // outcome.
                    listener.onHandRelease(this, 0, 0);
                }
                open = offset < -dragRange() / 2f;
                // The surface jumps straight to its end position, whereas the library animates it
                // there.
                surface().setTranslationX(open ? -dragRange() : 0);
                for (SwipeListener listener : listeners) {
                    if (open) {
                        listener.onOpen(this);
                    } else {
                        listener.onClose(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }
}
