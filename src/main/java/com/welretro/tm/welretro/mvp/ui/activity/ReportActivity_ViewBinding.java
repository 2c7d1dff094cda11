/*
 * Binds ReportActivity's avatar image, name label and reason field to the views with matching ids,
 * and clears all three on unbind. The one-argument constructor searches the window's decor view,
 * so the layout must be set first. Each lookup requires the view to exist and to be of the
 * declared class.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.actReportHead = Utils.findRequiredViewAsType(source, R.id.act_report_head, "field 'actReportHead'", ImageView.class);
    target.actReportName = Utils.findRequiredViewAsType(source, R.id.act_report_name, "field 'actReportName'", TextView.class);
    target.actReportContent = Utils.findRequiredViewAsType(source, R.id.act_report_content, "field 'actReportContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at the check above instead
    // of nulling the fields again.
    this.target = null;

    target.actReportHead = null;
    target.actReportName = null;
    target.actReportContent = null;
  }
}
