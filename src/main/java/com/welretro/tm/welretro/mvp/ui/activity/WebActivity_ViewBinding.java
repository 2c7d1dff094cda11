/*
 * Connects WebActivity to its layout through ButterKnife, finding the WebView and the progress bar
 * into its fields with no click handling; unbind nulls both.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing id or a view of another class fails at
    // bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.act_web, "field 'webView'", WebView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbProgress = null;
  }
}
