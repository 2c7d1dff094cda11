/*
 * Binds GroupCardActivity's @BindView fields and its @OnClick handler. The constructor looks up
 * every view in the source tree, failing when a required one is absent or of the wrong type, and
 * routes clicks on the add, send and report views to target.onClick. The three clickable views are
 * kept in fields so unbind can detach their listeners. unbind nulls every bound field on the
 * activity, and a second call throws.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GroupCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private GroupCardActivity target;

  /**
   * The add view, kept only so unbind can clear its listener.
   */
  private View view2131296299;

  /**
   * The send view, kept only so unbind can clear its listener.
   */
  private View view2131296309;

  /**
   * The report view, kept only so unbind can clear its listener.
   */
  private View view2131296308;

  @UiThread
  public GroupCardActivity_ViewBinding(GroupCardActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCardActivity_ViewBinding(final GroupCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.actGroupCardHead = Utils.findRequiredViewAsType(source, R.id.act_group_card_head, "field 'actGroupCardHead'", ImageView.class);
    target.actGroupCardName = Utils.findRequiredViewAsType(source, R.id.act_group_card_name, "field 'actGroupCardName'", TextView.class);
    target.actGroupCardStatus = Utils.findRequiredViewAsType(source, R.id.act_group_card_status, "field 'actGroupCardStatus'", TextView.class);
    target.actGroupCardJj = Utils.findRequiredViewAsType(source, R.id.act_group_card_jj, "field 'actGroupCardJj'", TextView.class);
    target.actGroupCardNumber1 = Utils.findRequiredViewAsType(source, R.id.act_group_card_number1, "field 'actGroupCardNumber1'", TextView.class);
    target.actGroupCardDay = Utils.findRequiredViewAsType(source, R.id.act_group_card_day, "field 'actGroupCardDay'", TextView.class);
    target.actGroupCardNumber2 = Utils.findRequiredViewAsType(source, R.id.act_group_card_number2, "field 'actGroupCardNumber2'", TextView.class);
    target.actGroupCardRecycler = Utils.findRequiredViewAsType(source, R.id.act_group_card_recycler, "field 'actGroupCardRecycler'", LRecyclerView.class);
    // For clickable views, the view is looked up first, then cast for the field, then stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.act_group_card_add, "field 'actGroupCardAdd' and method 'onClick'");
    target.actGroupCardAdd = Utils.castView(view, R.id.act_group_card_add, "field 'actGroupCardAdd'", TextView.class);
    view2131296299 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already being handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_group_card_send, "field 'actGroupCardSend' and method 'onClick'");
    target.actGroupCardSend = Utils.castView(view, R.id.act_group_card_send, "field 'actGroupCardSend'", TextView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_group_card_report, "field 'actGroupCardReport' and method 'onClick'");
    target.actGroupCardReport = Utils.castView(view, R.id.act_group_card_report, "field 'actGroupCardReport'", TextView.class);
    view2131296308 = view;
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
    GroupCardActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actGroupCardHead = null;
    target.actGroupCardName = null;
    target.actGroupCardStatus = null;
    target.actGroupCardJj = null;
    target.actGroupCardNumber1 = null;
    target.actGroupCardDay = null;
    target.actGroupCardNumber2 = null;
    target.actGroupCardRecycler = null;
    target.actGroupCardAdd = null;
    target.actGroupCardSend = null;
    target.actGroupCardReport = null;

    // Clearing the listeners drops the anonymous listeners' reference to target along with the
    // views.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
