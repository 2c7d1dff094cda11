/*
 * Wires OnkeyActivity's fields to views of its layout and routes taps on the location view to its
 * onClick. A constructor finds each view by id, and unbind clears those fields and the listener;
 * unbind may run once only.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class OnkeyActivity_ViewBinding implements Unbinder {
  private OnkeyActivity target;

  private View view2131296331;

  @UiThread
  public OnkeyActivity_ViewBinding(OnkeyActivity target) {
    // With no source view given, views are looked up from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnkeyActivity_ViewBinding(final OnkeyActivity target, View source) {
    this.target = target;

    View view;
    target.actOneKeyName = Utils.findRequiredViewAsType(source, R.id.act_one_key_name, "field 'actOneKeyName'", EditText.class);
    target.actOneKeyContent = Utils.findRequiredViewAsType(source, R.id.act_one_key_content, "field 'actOneKeyContent'", EditText.class);
    target.actOneKeyGrid = Utils.findRequiredViewAsType(source, R.id.act_one_key_grid, "field 'actOneKeyGrid'", GridView.class);
    // A required lookup fails with an exception naming the field when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.act_one_key_location, "field 'actOneKeyLocation' and method 'onClick'");
    target.actOneKeyLocation = Utils.castView(view, R.id.act_one_key_location, "field 'actOneKeyLocation'", TextView.class);
    view2131296331 = view;
    // The debouncing listener drops a tap that follows too closely on another, so onClick does not
    // run twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnkeyActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actOneKeyName = null;
    target.actOneKeyContent = null;
    target.actOneKeyGrid = null;
    target.actOneKeyLocation = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
