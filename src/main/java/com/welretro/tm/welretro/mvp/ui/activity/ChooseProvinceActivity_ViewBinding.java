/*
 * Connects ChooseProvinceActivity to its layout: the location TextView and the province
 * RecyclerView are looked up under the given root, the window's decor view by default, and a click
 * on the TextView is forwarded to target.onClick. unbind clears both fields, removes that click
 * listener and drops the target; a second unbind throws IllegalStateException.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class ChooseProvinceActivity_ViewBinding implements Unbinder {
  private ChooseProvinceActivity target;

  private View actChooseProvinceAddressView;

  @UiThread
  public ChooseProvinceActivity_ViewBinding(ChooseProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProvinceActivity_ViewBinding(final ChooseProvinceActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method, so a missing view reports both
    // in the error.
    view = Utils.findRequiredView(source, R.id.act_choose_province_address, "field 'actChooseProvinceAddress' and method 'onClick'");
    target.actChooseProvinceAddress = Utils.castView(view, R.id.act_choose_province_address, "field 'actChooseProvinceAddress'", TextView.class);
    // Kept so unbind can detach the listener after the field on the target is nulled.
    actChooseProvinceAddressView = view;
    // DebouncingOnClickListener collapses rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actChooseProvinceRecycler = Utils.findRequiredViewAsType(source, R.id.act_choose_province_recycler, "field 'actChooseProvinceRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProvinceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actChooseProvinceAddress = null;
    target.actChooseProvinceRecycler = null;

    actChooseProvinceAddressView.setOnClickListener(null);
    actChooseProvinceAddressView = null;
  }
}
