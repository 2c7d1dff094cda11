/*
 * Binds SearcFriendhActivity's search field and result list to their views, and sends clicks on
 * the search button to the activity's onClick. unbind clears both fields and removes that
 * listener. The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welretro.tm.welretro.R;

public class SearcFriendhActivity_ViewBinding implements Unbinder {
  private SearcFriendhActivity target;

  /**
   * Held only so unbind can detach the click listener, since the activity keeps no field for the
   * button.
   */
  private View actSearchBtnView;

  @UiThread
  public SearcFriendhActivity_ViewBinding(SearcFriendhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearcFriendhActivity_ViewBinding(final SearcFriendhActivity target, View source) {
    this.target = target;

    View view;
    target.actSearchEdit = Utils.findRequiredViewAsType(source, R.id.act_search_edit, "field 'actSearchEdit'", EditText.class);
    target.actSearchRecycler = Utils.findRequiredViewAsType(source, R.id.act_search_recycler, "field 'actSearchRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_search_btn, "method 'onClick'");
    actSearchBtnView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a fast double tap does not call onClick twice.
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
    SearcFriendhActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above instead of touching the
    // cleared views.
    this.target = null;

    target.actSearchEdit = null;
    target.actSearchRecycler = null;

    actSearchBtnView.setOnClickListener(null);
    actSearchBtnView = null;
  }
}
