/*
 * Wires UnusualMessageActivity's views. The recycler field is looked up by id and the lookup fails
 * if it is absent. The root source view gets a debouncing click listener that forwards to the
 * activity's onClick. unbind clears the field and the listener and can run only once; a second
 * call throws IllegalStateException.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UnusualMessageActivity_ViewBinding implements Unbinder {
    private UnusualMessageActivity target;

    private View viewSource;

    @UiThread
    public UnusualMessageActivity_ViewBinding(UnusualMessageActivity target) {
        // Binding from the activity uses the window's decor view as the source, so the click
        // listener sits on that root view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnusualMessageActivity_ViewBinding(final UnusualMessageActivity target, View source) {
        this.target = target;

        View view;
        target.actRecycler = Utils.findRequiredViewAsType(source, R.id.act_lrecycler, "field 'actRecycler'", LRecyclerView.class);
        view = source;
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnusualMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actRecycler = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
