/*
 * onCreate builds the screen and then calls showPage, which reads the page to show from the
 * intent. Subclasses override showPage to read other extras. Every path ends in show, which sets
 * the title, shows or hides the header, and loads the address.
 */
package com.caldanor.playwork.view.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.ib.model.IcityBean;
import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;

/**
 * Web page opened with the Parcelable "icityBean": its gotoUrl is loaded and its name is the title.
 */
@Route(path = "/web/WebviewActivity")
public class WebviewActivity extends BaseActivity {
    protected CustomTitleBar titleBar;
    protected WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        titleBar = findViewById(R.id.rl_title_bar);
        webView = findViewById(R.id.web_view);
        titleBar.setLeftButtonClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links the page follows load inside this WebView instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());
        // Runs last, because show needs titleBar and webView to have been found already.
        showPage();
    }

    protected void showPage() {
        IcityBean icityBean = getIntent().getParcelableExtra("icityBean");
        show(icityBean.getGotoUrl(), icityBean.getName(), true);
    }

    protected void show(String url, String title, boolean showHeader) {
        titleBar.setTitleContent(title);
        titleBar.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        webView.loadUrl(url);
    }
}
