/*
 * Binds the views of a TwoFragment's layout into its fields and sends clicks on the search text,
 * the new entry and the create entry to its single onClick method. unbind later takes all of this
 * apart. The constructor finds each view by id inside the given root view and casts it to the
 * field's type. It also keeps the three clickable views in the view fields so that unbind can
 * remove their listeners. A binding can be unbound only once, and the fragment's bound fields are
 * null afterwards.
 */
package com.welretro.tm.welretro.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TwoFragment_ViewBinding implements Unbinder {
  private TwoFragment target;

  private View view2131296606;

  private View view2131296604;

  private View view2131296603;

  @UiThread
  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.fragment_two_search, "field 'fragmentTwoSearch' and method 'onClick'");
    target.fragmentTwoSearch = Utils.castView(view, R.id.fragment_two_search, "field 'fragmentTwoSearch'", TextView.class);
    view2131296606 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so all three
    // views reach onClick through the same guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_new, "field 'fragmentTwoNew' and method 'onClick'");
    target.fragmentTwoNew = Utils.castView(view, R.id.fragment_two_new, "field 'fragmentTwoNew'", LinearLayout.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_create, "field 'fragmentTwoCreate' and method 'onClick'");
    target.fragmentTwoCreate = Utils.castView(view, R.id.fragment_two_create, "field 'fragmentTwoCreate'", LinearLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fragmentTwoTab = Utils.findRequiredViewAsType(source, R.id.fragment_two_tab, "field 'fragmentTwoTab'", SmartTabLayout.class);
    target.fragmentTwoViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_two_viewpager, "field 'fragmentTwoViewpager'", ViewPager.class);
    // fragmentTwoNewMs is stored as a plain View, with no cast and no listener, so unbind only
    // nulls its field.
    target.fragmentTwoNewMs = Utils.findRequiredView(source, R.id.fragment_two_new_ms, "field 'fragmentTwoNewMs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTwoSearch = null;
    target.fragmentTwoNew = null;
    target.fragmentTwoCreate = null;
    target.fragmentTwoTab = null;
    target.fragmentTwoViewpager = null;
    target.fragmentTwoNewMs = null;

    // The listeners are removed because each anonymous listener holds target, and the views would
    // otherwise keep the fragment reachable.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
