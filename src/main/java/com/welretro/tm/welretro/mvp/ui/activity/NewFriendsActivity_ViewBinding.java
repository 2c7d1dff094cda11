/*
 * Binds NewFriendsActivity's recycler field to the act_recycler view and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the layout must be set first.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class NewFriendsActivity_ViewBinding implements Unbinder {
  private NewFriendsActivity target;

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target, View source) {
    this.target = target;

    target.actRecycler = Utils.findRequiredViewAsType(source, R.id.act_recycler, "field 'actRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so any later unbind fails at the check above instead of running
    // twice.
    this.target = null;

    target.actRecycler = null;
  }
}
