/*
 * Shows the position text of a post passed in the intent, with a back action in the title bar; it
 * sends no request and has no presenter.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.TieziBean;

/**
 * Where a post (extra tieziBean) was published: its position under a marker.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.act_map_position)
    TextView actMapPosition;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_map;
    }

    @Override
    protected void initTitle() {
        setTitle("位置");
    }

    @Override
    protected void setUpView() {
        // The extra must be present and deserialize as a TieziBean; its position string is the
        // only value read from it.
        TieziBean tieziBean = (TieziBean) getIntent().getSerializableExtra("tieziBean");
        actMapPosition.setText(tieziBean.getPosition());
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void reFreshData() {
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onClick(View v) {
        // Only the title's left button is handled, and it closes the screen; every other click is
        // ignored.
        if (v.getId() == R.id.act_title_main_left) {
            finish();
        }
    }

    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }

    @Override
    protected boolean getretunData() {
        return true;
    }
}
