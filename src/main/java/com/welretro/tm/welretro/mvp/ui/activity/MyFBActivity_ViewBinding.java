/*
 * Binds MyFBActivity's search field and its LRecyclerView list by id under the given root; the
 * one-argument constructor uses the window's decor view. No click listeners are attached, so
 * unbind only nulls the two fields.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welretro.tm.welretro.R;

public class MyFBActivity_ViewBinding implements Unbinder {
  private MyFBActivity target;

  @UiThread
  public MyFBActivity_ViewBinding(MyFBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFBActivity_ViewBinding(MyFBActivity target, View source) {
    this.target = target;

    target.actMyFbSearch = Utils.findRequiredViewAsType(source, R.id.act_my_fb_search, "field 'actMyFbSearch'", EditText.class);
    target.actMyFbRecycler = Utils.findRequiredViewAsType(source, R.id.act_my_fb_recycler, "field 'actMyFbRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFBActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMyFbSearch = null;
    target.actMyFbRecycler = null;
  }
}
