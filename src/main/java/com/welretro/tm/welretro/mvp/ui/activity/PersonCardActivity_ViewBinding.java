/*
 * Connects PersonCardActivity's annotated fields to the views in its layout and routes clicks on
 * four of them to its onClick. The constructor looks up each view by id, assigns it to the field,
 * and for clickable views keeps a reference and attaches a listener. unbind reverses this: it
 * clears the fields and removes those listeners. It may be called only once per binding.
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

public class PersonCardActivity_ViewBinding implements Unbinder {
  private PersonCardActivity target;

  /**
   * References to the four clickable views are kept so unbind can detach their listeners after the
   * activity fields have been cleared.
   */
  private View bzView;
  private View bjView;
  private View sendView;
  private View reportView;

  @UiThread
  public PersonCardActivity_ViewBinding(PersonCardActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCardActivity_ViewBinding(final PersonCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup throw, with this description
    // naming the field.
    target.actPersonCardHead = Utils.findRequiredViewAsType(source, R.id.act_person_card_head, "field 'actPersonCardHead'", ImageView.class);
    target.actPersonCardName = Utils.findRequiredViewAsType(source, R.id.act_person_card_name, "field 'actPersonCardName'", TextView.class);
    // Clickable views are looked up and cast in two steps so the same View instance can also be
    // kept and given a listener.
    view = Utils.findRequiredView(source, R.id.act_person_card_bz, "field 'actPersonCardBz' and method 'onClick'");
    target.actPersonCardBz = Utils.castView(view, R.id.act_person_card_bz, "field 'actPersonCardBz'", TextView.class);
    bzView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actPersonCardJj = Utils.findRequiredViewAsType(source, R.id.act_person_card_jj, "field 'actPersonCardJj'", TextView.class);
    target.actPersonCardTz = Utils.findRequiredViewAsType(source, R.id.act_person_card_tz, "field 'actPersonCardTz'", TextView.class);
    target.actPersonCardPj = Utils.findRequiredViewAsType(source, R.id.act_person_card_pj, "field 'actPersonCardPj'", TextView.class);
    target.actPersonCardZan = Utils.findRequiredViewAsType(source, R.id.act_person_card_zan, "field 'actPersonCardZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_person_card_bj, "field 'actPersonCardBj' and method 'onClick'");
    target.actPersonCardBj = Utils.castView(view, R.id.act_person_card_bj, "field 'actPersonCardBj'", TextView.class);
    bjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actPersonCardRecycler = Utils.findRequiredViewAsType(source, R.id.act_person_card_recycler, "field 'actPersonCardRecycler'", LRecyclerView.class);
    target.actPersonCardDate = Utils.findRequiredViewAsType(source, R.id.act_person_card_date, "field 'actPersonCardDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_person_card_send, "field 'actPersonCardSend' and method 'onClick'");
    target.actPersonCardSend = Utils.castView(view, R.id.act_person_card_send, "field 'actPersonCardSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_person_card_report, "field 'actPersonCardReport' and method 'onClick'");
    target.actPersonCardReport = Utils.castView(view, R.id.act_person_card_report, "field 'actPersonCardReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actPersonBeizhuTv = Utils.findRequiredViewAsType(source, R.id.act_person_card_beizhu, "field 'actPersonBeizhuTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCardActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actPersonCardHead = null;
    target.actPersonCardName = null;
    target.actPersonCardBz = null;
    target.actPersonCardJj = null;
    target.actPersonCardTz = null;
    target.actPersonCardPj = null;
    target.actPersonCardZan = null;
    target.actPersonCardBj = null;
    target.actPersonCardRecycler = null;
    target.actPersonCardDate = null;
    target.actPersonCardSend = null;
    target.actPersonCardReport = null;
    target.actPersonBeizhuTv = null;

    // Removing the listeners drops their references to the activity through target.
    bzView.setOnClickListener(null);
    bzView = null;
    bjView.setOnClickListener(null);
    bjView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
