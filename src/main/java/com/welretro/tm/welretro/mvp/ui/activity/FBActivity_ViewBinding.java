/*
 * Finds the four publish screen views by id in the given view tree and assigns them to the
 * activity's fields; unbind sets them back to null. The one-argument constructor searches the
 * window's decor view, and a view missing from the layout makes the lookup throw.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class FBActivity_ViewBinding implements Unbinder {
  private FBActivity target;

  @UiThread
  public FBActivity_ViewBinding(FBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FBActivity_ViewBinding(FBActivity target, View source) {
    this.target = target;

    target.actFbTitle = Utils.findRequiredViewAsType(source, R.id.act_fb_title, "field 'actFbTitle'", EditText.class);
    target.actFbContent = Utils.findRequiredViewAsType(source, R.id.act_fb_content, "field 'actFbContent'", EditText.class);
    target.actFbGrid = Utils.findRequiredViewAsType(source, R.id.act_fb_grid, "field 'actFbGrid'", GridView.class);
    target.actFbLocation = Utils.findRequiredViewAsType(source, R.id.act_fb_location, "field 'actFbLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBActivity target = this.target;
    // unbind works once: the first call clears target, so a second throws instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actFbTitle = null;
    target.actFbContent = null;
    target.actFbGrid = null;
    target.actFbLocation = null;
  }
}
