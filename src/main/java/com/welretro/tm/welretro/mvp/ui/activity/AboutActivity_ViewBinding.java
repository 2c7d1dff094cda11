/*
 * Finds the about text view in the screen's view tree and assigns it to the activity's field;
 * unbind clears it again. The one-argument constructor searches the window's decor view.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is missing from the layout or the view is of another type.
    target.actAboutIntr = Utils.findRequiredViewAsType(source, R.id.act_about_intr, "field 'actAboutIntr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actAboutIntr = null;
  }
}
