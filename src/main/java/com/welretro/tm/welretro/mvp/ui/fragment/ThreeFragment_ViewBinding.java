/*
 * Connects ThreeFragment's fragmentThreeMain field to the FrameLayout with id fragment_three_main,
 * which holds the conversation list, and clears it on unbind.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  @UiThread
  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.fragmentThreeMain = Utils.findRequiredViewAsType(source, R.id.fragment_three_main, "field 'fragmentThreeMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentThreeMain = null;
  }
}
