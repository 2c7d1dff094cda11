/*
 * Fetches the about text once when the screen starts and shows it in a single text view. There is
 * no presenter, and a failed request leaves the text view as the layout draws it. The back image
 * in the title bar closes the screen.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;
import com.welretro.tm.welretro.bean.AboutBean;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

/**
 * About the app: the text the server gives.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.act_about_intr)
    TextView actAboutIntr;
    /**
     * Null until the response arrives; setUpView reads it, so setUpView must only run after next
     * has stored the bean.
     */
    private AboutBean about;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_about;
    }

    @Override
    protected void initTitle() {
        setTitle("关于");
    }

    @Override
    protected void setUpView() {
        actAboutIntr.setText(about.getIntr());
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void getData() {
        HttpMethods.getInstance().about(new ProgressSubscriber<>(this, true, new SubscriberOnNextListenter<AboutBean>() {
            @Override
            public void next(AboutBean bean) {
                about = bean;
                // Called only after about is assigned, so whatever initChild sets up sees the
                // fetched text.
                initChild();
            }

            @Override
            public void getErr(int code) {
            }
        }));
    }

    @Override
    protected void reFreshData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_title_main_left) {
            finish();
        }
    }

    @Override
    protected BasePresentImpl createPresent() {
        // No presenter: the request goes straight through HttpMethods.
        return null;
    }

    @Override
    protected boolean getretunData() {
        return false;
    }
}
