/*
 * Connects the login screen's six views to its fields and sends clicks on the forget, login and
 * register views to the activity's onClick. Each click listener is a DebouncingOnClickListener,
 * which drops a further click that arrives before the first has been handled on the main thread.
 * The three clickable views are kept in fields of their own because unbind must remove their
 * listeners after the activity's fields are cleared.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View actLoginForgetView;
  private View actLoginBtnView;
  private View actLoginRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found as a plain View, cast to its field type,
    // stored, then given its listener.
    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.actLoginPhone = Utils.findRequiredViewAsType(source, R.id.act_login_phone, "field 'actLoginPhone'", EditText.class);
    target.actLoginPwd = Utils.findRequiredViewAsType(source, R.id.act_login_pwd, "field 'actLoginPwd'", EditText.class);
    // The description names both the field and the method, and appears in the exception thrown
    // when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.act_login_forget, "field 'actLoginForget' and method 'onClick'");
    target.actLoginForget = Utils.castView(view, R.id.act_login_forget, "field 'actLoginForget'", TextView.class);
    actLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_btn, "field 'actLoginBtn' and method 'onClick'");
    target.actLoginBtn = Utils.castView(view, R.id.act_login_btn, "field 'actLoginBtn'", Button.class);
    actLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_register, "field 'actLoginRegister' and method 'onClick'");
    target.actLoginRegister = Utils.castView(view, R.id.act_login_register, "field 'actLoginRegister'", TextView.class);
    actLoginRegisterView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.actLoginPhone = null;
    target.actLoginPwd = null;
    target.actLoginForget = null;
    target.actLoginBtn = null;
    target.actLoginRegister = null;

    // Removing the listeners drops the click handlers' reference to the activity; the held views
    // are then cleared too.
    actLoginForgetView.setOnClickListener(null);
    actLoginForgetView = null;
    actLoginBtnView.setOnClickListener(null);
    actLoginBtnView = null;
    actLoginRegisterView.setOnClickListener(null);
    actLoginRegisterView = null;
  }
}
