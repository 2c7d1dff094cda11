/*
 * Connects FourFragment to its inflated layout. The constructor finds each of the 24 annotated
 * views in source by id and stores it in the fragment's matching field. For the 14 views named in
 * onClick, it also attaches a listener that forwards to target.onClick and keeps the view in a
 * private field so unbind can detach that listener. unbind reverses all of this once: it clears
 * the target, nulls every field and removes every listener, and a second call throws.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class FourFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FourFragment target;

  /**
   * These clickable views are held here only so unbind can clear their listeners after the
   * fragment's own fields are nulled.
   */
  private View infoLClickView;
  private View yfbLClickView;
  private View ksjLClickView;
  private View ysjLClickView;
  private View historyLClickView;
  private View smClickView;
  private View oneKeyClickView;
  private View setClickView;
  private View pwdClickView;
  private View aboutClickView;
  private View exitClickView;
  private View mainClickView;
  private View zanLClickView;
  private View tzLClickView;

  /**
   * Must run on the UI thread. A missing id throws at bind time instead of leaving a field null.
   */
  @UiThread
  public FourFragment_ViewBinding(FourFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the view. If the id is missing or the view
    // has another type, it throws with this description string naming the field.
    target.fragmentFourHead = Utils.findRequiredViewAsType(source, R.id.fragment_four_head, "field 'fragmentFourHead'", ImageView.class);
    target.fragmentFourName = Utils.findRequiredViewAsType(source, R.id.fragment_four_name, "field 'fragmentFourName'", TextView.class);
    target.fragmentFourDesc = Utils.findRequiredViewAsType(source, R.id.fragment_four_desc, "field 'fragmentFourDesc'", TextView.class);
    target.fragmentFourZan = Utils.findRequiredViewAsType(source, R.id.fragment_four_zan, "field 'fragmentFourZan'", TextView.class);
    target.fragmentFourTz = Utils.findRequiredViewAsType(source, R.id.fragment_four_tz, "field 'fragmentFourTz'", TextView.class);
    target.fragmentFourFriend = Utils.findRequiredViewAsType(source, R.id.fragment_four_friend, "field 'fragmentFourFriend'", TextView.class);
    // Clickable views are fetched first as a plain View and then cast for the field, so the same
    // instance serves both the field and the listener. The description also names onClick for the
    // error message.
    view = Utils.findRequiredView(source, R.id.fragment_four_info_L, "field 'fragmentFourInfoL' and method 'onClick'");
    target.fragmentFourInfoL = Utils.castView(view, R.id.fragment_four_info_L, "field 'fragmentFourInfoL'", LinearLayout.class);
    infoLClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // posted by the first one, so a fast double tap does not launch a screen twice. Each listener
    // passes the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentFourYfb = Utils.findRequiredViewAsType(source, R.id.fragment_four_yfb, "field 'fragmentFourYfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_four_yfb_L, "field 'fragmentFourYfbL' and method 'onClick'");
    target.fragmentFourYfbL = Utils.castView(view, R.id.fragment_four_yfb_L, "field 'fragmentFourYfbL'", LinearLayout.class);
    yfbLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentFourKsj = Utils.findRequiredViewAsType(source, R.id.fragment_four_ksj, "field 'fragmentFourKsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_four_ksj_L, "field 'fragmentFourKsjL' and method 'onClick'");
    target.fragmentFourKsjL = Utils.castView(view, R.id.fragment_four_ksj_L, "field 'fragmentFourKsjL'", LinearLayout.class);
    ksjLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentFourYsj = Utils.findRequiredViewAsType(source, R.id.fragment_four_ysj, "field 'fragmentFourYsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_four_ysj_L, "field 'fragmentFourYsjL' and method 'onClick'");
    target.fragmentFourYsjL = Utils.castView(view, R.id.fragment_four_ysj_L, "field 'fragmentFourYsjL'", LinearLayout.class);
    ysjLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentFourHistory = Utils.findRequiredViewAsType(source, R.id.fragment_four_history, "field 'fragmentFourHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_four_history_L, "field 'fragmentFourHistoryL' and method 'onClick'");
    target.fragmentFourHistoryL = Utils.castView(view, R.id.fragment_four_history_L, "field 'fragmentFourHistoryL'", LinearLayout.class);
    historyLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the rows have no separate counter text; each row itself is both the field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.fragment_four_sm, "field 'fragmentFourSm' and method 'onClick'");
    target.fragmentFourSm = Utils.castView(view, R.id.fragment_four_sm, "field 'fragmentFourSm'", LinearLayout.class);
    smClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_four_one_key, "field 'fragmentFourOneKey' and method 'onClick'");
    target.fragmentFourOneKey = Utils.castView(view, R.id.fragment_four_one_key, "field 'fragmentFourOneKey'", LinearLayout.class);
    oneKeyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_four_set, "field 'fragmentFourSet' and method 'onClick'");
    target.fragmentFourSet = Utils.castView(view, R.id.fragment_four_set, "field 'fragmentFourSet'", LinearLayout.class);
    setClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_four_pwd, "field 'fragmentFourPwd' and method 'onClick'");
    target.fragmentFourPwd = Utils.castView(view, R.id.fragment_four_pwd, "field 'fragmentFourPwd'", LinearLayout.class);
    pwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_four_about, "field 'fragmentFourAbout' and method 'onClick'");
    target.fragmentFourAbout = Utils.castView(view, R.id.fragment_four_about, "field 'fragmentFourAbout'", LinearLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_four_exit, "field 'fragmentFourExit' and method 'onClick'");
    target.fragmentFourExit = Utils.castView(view, R.id.fragment_four_exit, "field 'fragmentFourExit'", TextView.class);
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The page root is bound as main. Its clicks reach the keyboard-hiding branch of onClick, and
    // the fragment also reads its window token when the password popup closes.
    view = Utils.findRequiredView(source, R.id.fragment_four_main, "field 'main' and method 'onClick'");
    target.main = Utils.castView(view, R.id.fragment_four_main, "field 'main'", LinearLayout.class);
    mainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_four_zan_L, "field 'fragmentFourZanL' and method 'onClick'");
    target.fragmentFourZanL = Utils.castView(view, R.id.fragment_four_zan_L, "field 'fragmentFourZanL'", LinearLayout.class);
    zanLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_four_tz_L, "field 'fragmentFourTzL' and method 'onClick'");
    target.fragmentFourTzL = Utils.castView(view, R.id.fragment_four_tz_L, "field 'fragmentFourTzL'", LinearLayout.class);
    tzLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding subclass to call this method. The target reference is
   * cleared first, so a second call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    FourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // itself lives on.
    target.fragmentFourHead = null;
    target.fragmentFourName = null;
    target.fragmentFourDesc = null;
    target.fragmentFourZan = null;
    target.fragmentFourTz = null;
    target.fragmentFourFriend = null;
    target.fragmentFourInfoL = null;
    target.fragmentFourYfb = null;
    target.fragmentFourYfbL = null;
    target.fragmentFourKsj = null;
    target.fragmentFourKsjL = null;
    target.fragmentFourYsj = null;
    target.fragmentFourYsjL = null;
    target.fragmentFourHistory = null;
    target.fragmentFourHistoryL = null;
    target.fragmentFourSm = null;
    target.fragmentFourOneKey = null;
    target.fragmentFourSet = null;
    target.fragmentFourPwd = null;
    target.fragmentFourAbout = null;
    target.fragmentFourExit = null;
    target.main = null;
    target.fragmentFourZanL = null;
    target.fragmentFourTzL = null;

    // Each listener is removed so the view stops referencing the fragment through the forwarding
    // listener, and then the holding field is nulled.
    infoLClickView.setOnClickListener(null);
    infoLClickView = null;
    yfbLClickView.setOnClickListener(null);
    yfbLClickView = null;
    ksjLClickView.setOnClickListener(null);
    ksjLClickView = null;
    ysjLClickView.setOnClickListener(null);
    ysjLClickView = null;
    historyLClickView.setOnClickListener(null);
    historyLClickView = null;
    smClickView.setOnClickListener(null);
    smClickView = null;
    oneKeyClickView.setOnClickListener(null);
    oneKeyClickView = null;
    setClickView.setOnClickListener(null);
    setClickView = null;
    pwdClickView.setOnClickListener(null);
    pwdClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    mainClickView.setOnClickListener(null);
    mainClickView = null;
    zanLClickView.setOnClickListener(null);
    zanLClickView = null;
    // The order here mirrors the constructor. Adding a clickable view needs a holding field, a
    // listener in the constructor and a matching pair of lines here.
    tzLClickView.setOnClickListener(null);
    tzLClickView = null;
  }
}
