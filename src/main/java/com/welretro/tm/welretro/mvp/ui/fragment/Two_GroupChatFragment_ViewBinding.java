/*
 * Binds the act_recycler RecyclerView in a Two_GroupChatFragment's layout to its actRecycler
 * field. unbind clears that field and the stored target.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class Two_GroupChatFragment_ViewBinding implements Unbinder {
  private Two_GroupChatFragment target;

  @UiThread
  public Two_GroupChatFragment_ViewBinding(Two_GroupChatFragment target, View source) {
    this.target = target;

    target.actRecycler = Utils.findRequiredViewAsType(source, R.id.act_recycler, "field 'actRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Two_GroupChatFragment target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actRecycler = null;
  }
}
