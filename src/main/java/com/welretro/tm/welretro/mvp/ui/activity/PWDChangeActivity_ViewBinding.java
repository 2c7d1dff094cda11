/*
 * Wires PWDChangeActivity's two password fields and save button to views of its layout and routes
 * taps on the button to onClick. unbind clears those fields and the listener, and may run once
 * only.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class PWDChangeActivity_ViewBinding implements Unbinder {
  private PWDChangeActivity target;

  private View view2131296350;

  @UiThread
  public PWDChangeActivity_ViewBinding(PWDChangeActivity target) {
    // The activity's whole window is the view tree searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PWDChangeActivity_ViewBinding(final PWDChangeActivity target, View source) {
    this.target = target;

    View view;
    target.actPwdChangeNew = Utils.findRequiredViewAsType(source, R.id.act_pwd_change_new, "field 'actPwdChangeNew'", EditText.class);
    target.actPwdChangeAgain = Utils.findRequiredViewAsType(source, R.id.act_pwd_change_again, "field 'actPwdChangeAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_pwd_change_save, "field 'actPwdChangeSave' and method 'onClick'");
    // The save button is both stored in the field and given the click listener, so the same view
    // is kept for unbind to detach.
    target.actPwdChangeSave = Utils.castView(view, R.id.act_pwd_change_save, "field 'actPwdChangeSave'", Button.class);
    view2131296350 = view;
    // Taps arriving in quick succession are debounced, which keeps one press from sending the
    // password request twice.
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
    PWDChangeActivity target = this.target;
    // Calling unbind after the bindings are cleared throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actPwdChangeNew = null;
    target.actPwdChangeAgain = null;
    target.actPwdChangeSave = null;

    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
