/*
 * Connects TZDetailActivity to its layout through ButterKnife: the constructor looks up 24 views
 * into the activity's fields and routes taps on 8 views to TZDetailActivity.onClick, each through
 * a DebouncingOnClickListener. The clickable views are also kept in this object, because unbind
 * has to detach their listeners, and the back button is not an activity field at all. unbind then
 * nulls every field and drops every kept view.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welretro.tm.welretro.R;

public class TZDetailActivity_ViewBinding implements Unbinder {
  private TZDetailActivity target;

  /**
   * Held only to clear their click listeners in unbind; seven of them are also stored in activity
   * fields, while the back button at act_title_main_left is not.
   */
  private View actTitleMainLeftView;
  private View actTzDetailHeadView;
  private View actTzDetailContractView;
  private View actTzDetailBtomLView;
  private View actTzDetailShareLView;
  private View actTzDetailZanLView;
  private View actTzDetailCaiLView;
  private View actTzDetailMapView;

  @UiThread
  public TZDetailActivity_ViewBinding(TZDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TZDetailActivity_ViewBinding(final TZDetailActivity target, View source) {
    // Kept so unbind can clear the activity's fields and detect a second call.
    this.target = target;

    View view;
    // The back button is looked up only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.act_title_main_left, "method 'onClick'");
    actTitleMainLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.actTzDetailContent = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_content, "field 'actTzDetailContent'", TextView.class);
    // For views that are both a field and a click target, one required lookup serves both:
    // castView checks the class for the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.act_tz_detail_head, "field 'actTzDetailHead' and method 'onClick'");
    target.actTzDetailHead = Utils.castView(view, R.id.act_tz_detail_head, "field 'actTzDetailHead'", ImageView.class);
    actTzDetailHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actTzDetailName = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_name, "field 'actTzDetailName'", TextView.class);
    target.actTzDetailTime = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_time, "field 'actTzDetailTime'", TextView.class);
    target.actTzDetailAddress = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_address, "field 'actTzDetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_tz_detail_contract, "field 'actTzDetailContract' and method 'onClick'");
    target.actTzDetailContract = Utils.castView(view, R.id.act_tz_detail_contract, "field 'actTzDetailContract'", TextView.class);
    actTzDetailContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its two buttons are bound as separate fields; any checked-change
    // handling is left to the activity.
    target.actTzDetailRg = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_rg, "field 'actTzDetailRg'", RadioGroup.class);
    target.actTzDetailRb1 = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_rb_1, "field 'actTzDetailRb1'", RadioButton.class);
    target.actTzDetailRb2 = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_rb_2, "field 'actTzDetailRb2'", RadioButton.class);
    // The two lists differ in type, a plain RecyclerView and an LRecyclerView, and each layout
    // view must match its class or binding fails.
    target.actTzDetailRecycler1 = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_recycler1, "field 'actTzDetailRecycler1'", RecyclerView.class);
    target.actTzDetailRecycler2 = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_recycler2, "field 'actTzDetailRecycler2'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_tz_detail_btom_L, "field 'actTzDetailBtomL' and method 'onClick'");
    target.actTzDetailBtomL = Utils.castView(view, R.id.act_tz_detail_btom_L, "field 'actTzDetailBtomL'", LinearLayout.class);
    actTzDetailBtomLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_tz_detail_share_L, "field 'actTzDetailShareL' and method 'onClick'");
    target.actTzDetailShareL = Utils.castView(view, R.id.act_tz_detail_share_L, "field 'actTzDetailShareL'", LinearLayout.class);
    actTzDetailShareLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actTzDetailShareNum = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_share_num, "field 'actTzDetailShareNum'", TextView.class);
    // The talk container is bound as a field only and gets no listener here, unlike the share,
    // like and dislike containers.
    target.actTzDetailTalkL = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_talk_L, "field 'actTzDetailTalkL'", LinearLayout.class);
    target.actTzDetailTalkNum = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_talk_num, "field 'actTzDetailTalkNum'", TextView.class);
    // Icons and counts are separate fields from their LinearLayout containers; taps land on the
    // containers bound below, not on these inner views.
    target.actTzDetailZanIc = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_zan_ic, "field 'actTzDetailZanIc'", ImageView.class);
    target.actTzDetailZanNum = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_zan_num, "field 'actTzDetailZanNum'", TextView.class);
    target.actTzDetailCaiIc = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_cai_ic, "field 'actTzDetailCaiIc'", ImageView.class);
    target.actTzDetailCaiNum = Utils.findRequiredViewAsType(source, R.id.act_tz_detail_cai_num, "field 'actTzDetailCaiNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_tz_detail_zan_L, "field 'actTzDetailZanL' and method 'onClick'");
    target.actTzDetailZanL = Utils.castView(view, R.id.act_tz_detail_zan_L, "field 'actTzDetailZanL'", LinearLayout.class);
    actTzDetailZanLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_tz_detail_cai_L, "field 'actTzDetailCaiL' and method 'onClick'");
    target.actTzDetailCaiL = Utils.castView(view, R.id.act_tz_detail_cai_L, "field 'actTzDetailCaiL'", LinearLayout.class);
    actTzDetailCaiLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target; like every view here it must exist in the layout, or binding fails.
    view = Utils.findRequiredView(source, R.id.act_tz_detail_map, "field 'actTzDetailMap' and method 'onClick'");
    target.actTzDetailMap = Utils.castView(view, R.id.act_tz_detail_map, "field 'actTzDetailMap'", TextView.class);
    actTzDetailMapView = view;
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
    TZDetailActivity target = this.target;
    // Nulling the member right after reading it makes any later unbind throw at this check instead
    // of reaching the already-cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, the click targets included, so the activity
    // holds no view references after unbind.
    target.mRefreshLayout = null;
    target.actTzDetailContent = null;
    target.actTzDetailHead = null;
    target.actTzDetailName = null;
    target.actTzDetailTime = null;
    target.actTzDetailAddress = null;
    target.actTzDetailContract = null;
    target.actTzDetailRg = null;
    target.actTzDetailRb1 = null;
    target.actTzDetailRb2 = null;
    target.actTzDetailRecycler1 = null;
    target.actTzDetailRecycler2 = null;
    target.actTzDetailBtomL = null;
    target.actTzDetailShareL = null;
    target.actTzDetailShareNum = null;
    target.actTzDetailTalkL = null;
    target.actTzDetailTalkNum = null;
    target.actTzDetailZanIc = null;
    target.actTzDetailZanNum = null;
    target.actTzDetailCaiIc = null;
    target.actTzDetailCaiNum = null;
    target.actTzDetailZanL = null;
    target.actTzDetailCaiL = null;
    target.actTzDetailMap = null;

    // Removing the listeners stops the kept views from calling back into the released activity.
    actTitleMainLeftView.setOnClickListener(null);
    actTitleMainLeftView = null;
    actTzDetailHeadView.setOnClickListener(null);
    actTzDetailHeadView = null;
    actTzDetailContractView.setOnClickListener(null);
    actTzDetailContractView = null;
    actTzDetailBtomLView.setOnClickListener(null);
    actTzDetailBtomLView = null;
    actTzDetailShareLView.setOnClickListener(null);
    actTzDetailShareLView = null;
    actTzDetailZanLView.setOnClickListener(null);
    actTzDetailZanLView = null;
    actTzDetailCaiLView.setOnClickListener(null);
    actTzDetailCaiLView = null;
    actTzDetailMapView.setOnClickListener(null);
    actTzDetailMapView = null;
  }
}
