/*
 * Connects MyInfoActivity's avatar image and its name and introduction edit fields to the matching
 * views of the layout, and sends avatar taps to the activity's onClick; unbind undoes each of
 * these steps. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set when it runs.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the avatar view after the activity's
   * field has been cleared.
   */
  private View actMyInfoHeadView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_my_info_head, "field 'actMyInfoHead' and method 'onClick'");
    target.actMyInfoHead = Utils.castView(view, R.id.act_my_info_head, "field 'actMyInfoHead'", ImageView.class);
    actMyInfoHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMyInfoName = Utils.findRequiredViewAsType(source, R.id.act_my_info_name, "field 'actMyInfoName'", EditText.class);
    target.actMyInfoIntr = Utils.findRequiredViewAsType(source, R.id.act_my_info_intr, "field 'actMyInfoIntr'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMyInfoHead = null;
    target.actMyInfoName = null;
    target.actMyInfoIntr = null;

    actMyInfoHeadView.setOnClickListener(null);
    actMyInfoHeadView = null;
  }
}
