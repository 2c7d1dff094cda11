/*
 * Every screen built on this base goes through onCreate in a fixed order. It registers with
 * SysApplication, shows the shared act_base frame, looks up the title-bar views and the content
 * holder, sends both title buttons to onClick, and creates the presenter before initTitle and
 * getData run. On destroy, the view binding, the presenter and the registration are released in
 * turn.
 */
package com.welretro.tm.welretro.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.utils.SysApplication;

/**
 * Base of the screens: a title bar (left, title, right) above the screen's own layout.
 * When getretunData() is true the layout is built at once; otherwise getData() runs first and the
 * screen calls initChild() when its data has arrived.
 */
public abstract class BaseActivity<V, P extends BasePresentImpl<V>> extends FragmentActivity
        implements View.OnClickListener {

    protected P mPresent;
    private View titleView;
    private TextView btnLeft;
    private TextView btnRight;
    private TextView titleText;
    private ViewGroup content;
    private Unbinder unbinder;

    protected abstract int setLayoutResourceID();

    protected abstract P createPresent();

    protected abstract void initTitle();

    protected abstract void setUpView();

    protected abstract void setUpData();

    protected abstract void getData();

    protected abstract boolean getretunData();

    protected abstract void reFreshData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.act_base);
        titleView = findViewById(R.id.act_title_main);
        btnLeft = findViewById(R.id.act_title_main_left);
        btnRight = findViewById(R.id.act_title_main_right);
        titleText = findViewById(R.id.act_title_main_title);
        content = findViewById(R.id.act_base_content);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // Created before initTitle and getData, so mPresent is already set in both; a subclass may
        // return null, which onDestroy tolerates.
        mPresent = createPresent();
        initTitle();
        if (getretunData()) {
            initChild();
        } else {
            getData();
        }
    }

    /**
     * Builds the screen's layout the first time it is called; later calls do nothing.
     */
    protected void initChild() {
        // unbinder also marks that the layout was built, because it is set only after inflation; a
        // second call, for example when data arrives twice, adds no second copy of the layout.
        if (unbinder != null) {
            return;
        }
        // With attachToRoot true the screen's layout goes inside the content holder below the
        // title bar; binding must come after this so ButterKnife can find the subclass views.
        getLayoutInflater().inflate(setLayoutResourceID(), content, true);
        unbinder = ButterKnife.bind(this);
        setUpView();
        setUpData();
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void hideTitleView() {
        titleView.setVisibility(View.GONE);
    }

    public TextView getbtn_left() {
        return btnLeft;
    }

    public TextView getbtn_right() {
        return btnRight;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Empty by default; both title buttons report here, so subclasses override this to react to
     * them.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null when getretunData() was false and initChild never ran, for example because
        // the data never arrived.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresent != null) {
            mPresent.onDestroy();
        }
        SysApplication.getInstance().removeActivity(this);
    }
}
