/*
 * Connects RegisterActivity to its layout. Each field is looked up by id under a root view,
 * checked for presence and type, and assigned. The four clickable views forward their clicks to
 * the activity's onClick. References to those four views are kept so that unbind can detach their
 * listeners and clear every field; a second unbind is refused.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.wedget.CountDownTimerView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * These four references are held only so unbind can remove the click listeners.
   */
  private View actRegisterGetCodeView;
  private View actRegisterXieyiView;
  private View actRegisterSureView;
  private View actRegisterGoBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.actRegisterPhone = Utils.findRequiredViewAsType(source, R.id.act_register_phone, "field 'actRegisterPhone'", EditText.class);
    target.actRegisterCode = Utils.findRequiredViewAsType(source, R.id.act_register_code, "field 'actRegisterCode'", EditText.class);
    // Found and cast in two steps because the same view also needs a click listener attached
    // below.
    view = Utils.findRequiredView(source, R.id.act_register_get_code, "field 'actRegisterGetCode' and method 'onClick'");
    target.actRegisterGetCode = Utils.castView(view, R.id.act_register_get_code, "field 'actRegisterGetCode'", CountDownTimerView.class);
    actRegisterGetCodeView = view;
    // The listener ignores rapid repeat clicks and passes the clicked view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actRegisterPwd = Utils.findRequiredViewAsType(source, R.id.act_register_pwd, "field 'actRegisterPwd'", EditText.class);
    target.actRegisterCheck = Utils.findRequiredViewAsType(source, R.id.act_register_check, "field 'actRegisterCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.act_register_xieyi, "field 'actRegisterXieyi' and method 'onClick'");
    target.actRegisterXieyi = Utils.castView(view, R.id.act_register_xieyi, "field 'actRegisterXieyi'", TextView.class);
    actRegisterXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_register_sure, "field 'actRegisterSure' and method 'onClick'");
    target.actRegisterSure = Utils.castView(view, R.id.act_register_sure, "field 'actRegisterSure'", Button.class);
    actRegisterSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_register_go_back, "field 'actRegisterGoBack' and method 'onClick'");
    target.actRegisterGoBack = Utils.castView(view, R.id.act_register_go_back, "field 'actRegisterGoBack'", TextView.class);
    actRegisterGoBackView = view;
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
    RegisterActivity target = this.target;
    // Calling unbind twice throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views.
    target.actRegisterPhone = null;
    target.actRegisterCode = null;
    target.actRegisterGetCode = null;
    target.actRegisterPwd = null;
    target.actRegisterCheck = null;
    target.actRegisterXieyi = null;
    target.actRegisterSure = null;
    target.actRegisterGoBack = null;

    // Listeners capture target, so removing them cuts the views' link back to the activity.
    actRegisterGetCodeView.setOnClickListener(null);
    actRegisterGetCodeView = null;
    actRegisterXieyiView.setOnClickListener(null);
    actRegisterXieyiView = null;
    actRegisterSureView.setOnClickListener(null);
    actRegisterSureView = null;
    actRegisterGoBackView.setOnClickListener(null);
    actRegisterGoBackView = null;
  }
}
