/*
 * Connects the reply screen's layout views to ReplayActivity's fields and routes taps on eight of
 * them to its onClick, in Butter Knife's binding form. The two-argument constructor looks up each
 * required view by id under the given root. The one-argument form uses the window's decor view as
 * that root. unbind nulls every bound field and detaches each click listener it set, and the
 * private View fields keep those clickable views until then. A second unbind throws.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

import sj.keyboard.widget.EmoticonsEditText;

public class ReplayActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private ReplayActivity target;

    @UiThread
    public ReplayActivity_ViewBinding(ReplayActivity target) {

        // The decor view is the root of the whole window, so every id in the layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplayActivity_ViewBinding(final ReplayActivity target, View source) {
        this.target = target;

        // 内容
        target.etContent = Utils.findRequiredViewAsType(source, R.id.act_replay_content, "field 'etContent'", EmoticonsEditText.class);
        // 录音 时长
        View view = Utils.findRequiredView(source, R.id.act_replay_time, "field 'actReplayTime' and method 'onClick'");
        // findRequiredView fails when the id is absent, and castView checks that the view is a
        // TextView.
        target.actReplayTime = Utils.castView(view, R.id.act_replay_time, "field 'actReplayTime'", TextView.class);
        // Kept only so unbind can remove this listener.
        timeClick = view;
        // The debouncing listener forwards the click to onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 删除录音
        view = Utils.findRequiredView(source, R.id.act_replay_del, "field 'actReplayDel' and method 'onClick'");
        target.actReplayDel = Utils.castView(view, R.id.act_replay_del, "field 'actReplayDel'", ImageView.class);
        delClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 图片列表
        target.actReplayGrid = Utils.findRequiredViewAsType(source, R.id.act_replay_grid, "field 'actReplayGrid'", RecyclerView.class);
        // 当前位置
        view = Utils.findRequiredView(source, R.id.act_replay_location, "field 'actReplayLocation' and method 'onClick'");
        target.actReplayLocation = Utils.castView(view, R.id.act_replay_location, "field 'actReplayLocation'", TextView.class);
        locationClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 表情
        view = Utils.findRequiredView(source, R.id.act_replay_ig1, "field 'actReplayIg1' and method 'onClick'");
        target.actReplayIg1 = Utils.castView(view, R.id.act_replay_ig1, "field 'actReplayIg1'", ImageView.class);
        ig1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 相册
        view = Utils.findRequiredView(source, R.id.act_replay_ig2, "field 'actReplayIg2' and method 'onClick'");
        target.actReplayIg2 = Utils.castView(view, R.id.act_replay_ig2, "field 'actReplayIg2'", ImageView.class);
        ig2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 录音
        view = Utils.findRequiredView(source, R.id.act_replay_ig3, "field 'actReplayIg3' and method 'onClick'");
        target.actReplayIg3 = Utils.castView(view, R.id.act_replay_ig3, "field 'actReplayIg3'", ImageView.class);
        ig3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a click listener.
        target.actReplayMain = Utils.findRequiredViewAsType(source, R.id.act_replay_main, "field 'actReplayMain'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.act_replay_ig4, "field 'actReplayIg4' and method 'onClick'");
        target.actReplayIg4 = Utils.castView(view, R.id.act_replay_ig4, "field 'actReplayIg4'", ImageView.class);
        ig4Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // 录音时间
        target.actReplayLuyingTime = Utils.findRequiredViewAsType(source, R.id.act_replay_luying_time, "field 'actReplayLuyingTime'", TextView.class);
        // 录音
        view = Utils.findRequiredView(source, R.id.act_replay_luying_ig, "field 'actReplayLuyingIg' and method 'onClick'");
        target.actReplayLuyingIg = Utils.castView(view, R.id.act_replay_luying_ig, "field 'actReplayLuyingIg'", ImageView.class);
        luyingIgClick = view;
        // This view also gets a touch listener in StartListener that consumes its touches, so they
        // do not become clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.actReplayLuyingTex = Utils.findRequiredViewAsType(source, R.id.act_replay_luying_tex, "field 'actReplayLuyingTex'", TextView.class);
        // 点录音 弹起的控件
        target.actReplayLuyingL = Utils.findRequiredViewAsType(source, R.id.act_replay_luying_L, "field 'actReplayLuyingL'", LinearLayout.class);
        // 时长外面的控件
        target.actReplayYyL = Utils.findRequiredViewAsType(source, R.id.act_replay_yy_L, "field 'actReplayYyL'", RelativeLayout.class);
        // 语音播放的内层控件
        target.actReplayVoice = Utils.findRequiredViewAsType(source, R.id.act_replay_voice, "field 'actReplayVoice'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        ReplayActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field so the activity no longer holds its views after unbinding.
        target.etContent = null;
        target.actReplayTime = null;
        target.actReplayDel = null;
        target.actReplayGrid = null;
        target.actReplayLocation = null;
        target.actReplayIg1 = null;
        target.actReplayIg2 = null;
        target.actReplayIg3 = null;
        target.actReplayMain = null;
        target.actReplayIg4 = null;
        target.actReplayLuyingTime = null;
        target.actReplayLuyingIg = null;
        target.actReplayLuyingTex = null;
        target.actReplayLuyingL = null;
        target.actReplayYyL = null;
        target.actReplayVoice = null;

        // Removes each listener so the views stop referring to this binding and its activity.
        timeClick.setOnClickListener(null);
        timeClick = null;
        delClick.setOnClickListener(null);
        delClick = null;
        locationClick.setOnClickListener(null);
        locationClick = null;
        ig1Click.setOnClickListener(null);
        ig1Click = null;

        ig2Click.setOnClickListener(null);
        ig2Click = null;
        ig3Click.setOnClickListener(null);
        ig3Click = null;
        ig4Click.setOnClickListener(null);
        ig4Click = null;
        luyingIgClick.setOnClickListener(null);
        luyingIgClick = null;

    }

    /**
     * Views that carry click listeners, held only for unbind.
     */
    private View luyingIgClick;
    private View ig4Click;
    private View ig3Click;
    private View ig2Click;
    private View timeClick;
    private View delClick;
    private View locationClick;
    private View ig1Click;
}
