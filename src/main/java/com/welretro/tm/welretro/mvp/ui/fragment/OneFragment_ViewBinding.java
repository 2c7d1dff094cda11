/*
 * Connects OneFragment's actRecycler field to the LRecyclerView with id act_lrecycler in the
 * inflated view, and clears it again on unbind.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    target.actRecycler = Utils.findRequiredViewAsType(source, R.id.act_lrecycler, "field 'actRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actRecycler = null;
  }
}
