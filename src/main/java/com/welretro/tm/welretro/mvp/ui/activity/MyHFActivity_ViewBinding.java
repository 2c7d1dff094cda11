/*
 * Binds MyHFActivity's LRecyclerView field by id, under the window's decor view by default, and
 * clears it again in unbind.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welretro.tm.welretro.R;

public class MyHFActivity_ViewBinding implements Unbinder {
  private MyHFActivity target;

  @UiThread
  public MyHFActivity_ViewBinding(MyHFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHFActivity_ViewBinding(MyHFActivity target, View source) {
    this.target = target;

    target.actRecycler = Utils.findRequiredViewAsType(source, R.id.act_lrecycler, "field 'actRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHFActivity target = this.target;
    // The first unbind nulls target, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, actRecycler is null, which MyHFActivity's response handlers check before
    // touching the list.
    target.actRecycler = null;
  }
}
