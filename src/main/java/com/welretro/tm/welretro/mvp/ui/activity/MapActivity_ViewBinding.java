/*
 * Binds MapActivity's position TextView to its field, looked up under the window's decor view by
 * default, and clears it again in unbind, which may run only once.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.actMapPosition = Utils.findRequiredViewAsType(source, R.id.act_map_position, "field 'actMapPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMapPosition = null;
  }
}
