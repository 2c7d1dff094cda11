/*
 * Shows one of two server pages in a WebView with JavaScript on, taking the title and path from
 * the web_type intent extra. A progress bar tracks the page's load progress, and the left title
 * button closes the screen.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BaseActivity;
import com.welretro.tm.welretro.base.BasePresentImpl;

public class WebActivity extends BaseActivity {
    @BindView(R.id.act_web)
    WebView webView;
    private int type;
    private String url;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.act_web;
    }

    @Override
    protected void initTitle() {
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
    protected void setUpView() {
        // A web_type of 1 or 2 chooses the page. The default 0, or any other value, leaves url
        // unset when loadUrl runs.
        type = getIntent().getIntExtra("web_type",0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        if(type == 1){
            setTitle("使用说明");
            // Both URLs are the api_base_url string plus a fixed path.
            url = getString(R.string.api_base_url) + "v1/system/useInstr";
        }else if(type == 2){
            setTitle("用户协议");
            url = getString(R.string.api_base_url) + "v1/system/usedoc";
        }
        webView.loadUrl(url);
        // This client replaces the plain one set above, so it is the one that reports progress. At
        // 100 the bar is hidden, and nothing shown here makes it visible again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected boolean getretunData() {
        return true;
    }

    @Override
    protected BasePresentImpl createPresent() {
        return null;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == getbtn_left()){
            finish();
        }

    }
}
