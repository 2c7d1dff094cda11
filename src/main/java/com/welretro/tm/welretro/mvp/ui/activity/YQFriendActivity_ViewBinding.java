/*
 * Binds the activity's search box and friend list from the layout by id, and clears both fields on
 * unbind.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class YQFriendActivity_ViewBinding implements Unbinder {
  private YQFriendActivity target;

  @UiThread
  public YQFriendActivity_ViewBinding(YQFriendActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YQFriendActivity_ViewBinding(YQFriendActivity target, View source) {
    this.target = target;

    target.actYqSearch = Utils.findRequiredViewAsType(source, R.id.act_yq_search, "field 'actYqSearch'", EditText.class);
    target.actYqRecycler = Utils.findRequiredViewAsType(source, R.id.act_yq_recycler, "field 'actYqRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YQFriendActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind fails at the check
    // above.
    this.target = null;

    target.actYqSearch = null;
    target.actYqRecycler = null;
  }
}
