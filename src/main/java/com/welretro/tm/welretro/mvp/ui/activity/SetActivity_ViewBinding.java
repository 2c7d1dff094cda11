/*
 * Connects SetActivity to its layout through ButterKnife: the constructor finds the feedback
 * EditText and sends taps on the version row and the send button to SetActivity.onClick, and
 * unbind undoes all of it. Every lookup is required, so a layout lacking any of the three ids
 * fails at bind time rather than on first use.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View actSetVersionView;
  private View actSetFeedbackSendView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Binding against the decor view needs the activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.actSetFeedback = Utils.findRequiredViewAsType(source, R.id.act_set_feedback, "field 'actSetFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_set_version, "method 'onClick'");
    actSetVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_set_feedback_send, "method 'onClick'");
    actSetFeedbackSendView = view;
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
    SetActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSetFeedback = null;

    // Listeners are detached so the views no longer call back into the activity.
    actSetVersionView.setOnClickListener(null);
    actSetVersionView = null;
    actSetFeedbackSendView.setOnClickListener(null);
    actSetFeedbackSendView = null;
  }
}
