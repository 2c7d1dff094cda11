/*
 * Binds MyDianzanActivity's views Butter Knife style: the constructor finds the required
 * LRecyclerView with id act_lrecycler in the source view and stores it in actRecycler. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls that field and
 * may be called only once.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyDianzanActivity_ViewBinding implements Unbinder {
  private MyDianzanActivity target;

  @UiThread
  public MyDianzanActivity_ViewBinding(MyDianzanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDianzanActivity_ViewBinding(MyDianzanActivity target, View source) {
    this.target = target;

    target.actRecycler = Utils.findRequiredViewAsType(source, R.id.act_lrecycler, "field 'actRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDianzanActivity target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actRecycler = null;
  }
}
