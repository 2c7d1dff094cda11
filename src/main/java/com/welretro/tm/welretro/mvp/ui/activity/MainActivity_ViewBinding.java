/*
 * Binds MainActivity's views to its fields and sends clicks on six views to its single onClick
 * method, then undoes both in unbind. The two-argument constructor does the work. Each view is
 * looked up by id under source and cast when a field receives it. Each clickable view is also kept
 * in a private field so unbind can detach its listener. The tab group, drawer and address list
 * only fill fields and get no listener. unbind may run once; a second call throws because target
 * has been cleared.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Views that carry a click listener are kept here, apart from target's fields, so unbind can
   * remove their listeners. This includes fb, onekey and search, which have no matching field on
   * the activity.
   */
  private View actMainLeftImgView;
  private View actMainAreaView;
  private View actMainCollectView;
  private View actMainFbView;
  private View actMainOnekeyView;
  private View actMainSearchView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description text names the
    // field and method only for that failure's message.
    view = Utils.findRequiredView(source, R.id.act_main_left_img, "field 'actMainLeftImg' and method 'onClick'");
    target.actMainLeftImg = Utils.castView(view, R.id.act_main_left_img, "field 'actMainLeftImg'", ImageView.class);
    actMainLeftImgView = view;
    // A debouncing listener drops rapid repeat clicks before they reach target.onClick, which must
    // tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMainTab = Utils.findRequiredViewAsType(source, R.id.act_main_tab, "field 'actMainTab'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.act_main_area, "field 'actMainArea' and method 'onClick'");
    target.actMainArea = Utils.castView(view, R.id.act_main_area, "field 'actMainArea'", TextView.class);
    actMainAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMainDrawer = Utils.findRequiredViewAsType(source, R.id.act_main_drawer, "field 'actMainDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.act_main_collect, "field 'actMainCollect' and method 'onClick'");
    target.actMainCollect = Utils.castView(view, R.id.act_main_collect, "field 'actMainCollect'", TextView.class);
    actMainCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMainAddressRecycler = Utils.findRequiredViewAsType(source, R.id.act_main_address_recycler, "field 'actMainAddressRecycler'", RecyclerView.class);
    // No activity field receives this view, so there is no cast; only the listener is attached,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.act_main_fb, "method 'onClick'");
    actMainFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_main_onekey, "method 'onClick'");
    actMainOnekeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_main_search, "method 'onClick'");
    actMainSearchView = view;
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
    MainActivity target = this.target;
    // A null target marks the binding as spent, so a second unbind fails here instead of repeating
    // the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views; the activity must not
    // use them after unbind.
    target.actMainLeftImg = null;
    target.actMainTab = null;
    target.actMainArea = null;
    target.actMainDrawer = null;
    target.actMainCollect = null;
    target.actMainAddressRecycler = null;

    // Each listener captures target, so it is removed before the view reference is dropped; after
    // this, clicks on views that are still alive no longer reach the activity.
    actMainLeftImgView.setOnClickListener(null);
    actMainLeftImgView = null;
    actMainAreaView.setOnClickListener(null);
    actMainAreaView = null;
    actMainCollectView.setOnClickListener(null);
    actMainCollectView = null;
    actMainFbView.setOnClickListener(null);
    actMainFbView = null;
    actMainOnekeyView.setOnClickListener(null);
    actMainOnekeyView = null;
    actMainSearchView.setOnClickListener(null);
    actMainSearchView = null;
  }
}
