/*
 * Butter Knife binding for DisposeApplyActivity. It looks up the avatar, name and reason views,
 * and binds the chat, agree and cancel views with click listeners that forward to the activity's
 * onClick. unbind clears every field and listener once.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class DisposeApplyActivity_ViewBinding implements Unbinder {
  private DisposeApplyActivity target;

  /**
   * The three stored views are the clickable ones, kept only so unbind can remove their listeners.
   */
  private View view2131296291;

  private View view2131296288;

  private View view2131296289;

  @UiThread
  public DisposeApplyActivity_ViewBinding(DisposeApplyActivity target) {
    // Uses the decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisposeApplyActivity_ViewBinding(final DisposeApplyActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and cast in one step; a missing id or a wrong type throws
    // IllegalStateException.
    target.actDisposeHead = Utils.findRequiredViewAsType(source, R.id.act_dispose_head, "field 'actDisposeHead'", ImageView.class);
    target.actDisposeName = Utils.findRequiredViewAsType(source, R.id.act_dispose_name, "field 'actDisposeName'", TextView.class);
    target.actDisposeContent = Utils.findRequiredViewAsType(source, R.id.act_dispose_content, "field 'actDisposeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_dispose_contract, "field 'actDisposeContract' and method 'onClick'");
    target.actDisposeContract = Utils.castView(view, R.id.act_dispose_contract, "field 'actDisposeContract'", TextView.class);
    view2131296291 = view;
    // Debounced, so a repeated tap is dropped until the previous click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Agree and cancel are wired the same way as the chat view, and onClick tells the three apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.act_dispose_agree, "field 'actDisposeAgree' and method 'onClick'");
    target.actDisposeAgree = Utils.castView(view, R.id.act_dispose_agree, "field 'actDisposeAgree'", TextView.class);
    view2131296288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_dispose_cancel, "field 'actDisposeCancel' and method 'onClick'");
    target.actDisposeCancel = Utils.castView(view, R.id.act_dispose_cancel, "field 'actDisposeCancel'", TextView.class);
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisposeApplyActivity target = this.target;
    // Calling unbind twice throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actDisposeHead = null;
    target.actDisposeName = null;
    target.actDisposeContent = null;
    target.actDisposeContract = null;
    target.actDisposeAgree = null;
    target.actDisposeCancel = null;

    // Detaching the listeners stops later clicks from reaching an activity whose bindings are
    // cleared.
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
