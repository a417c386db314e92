package com.caldanor.playwork.view.web;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Web page opened with the extras "url", "title" and "show_webview_header" (the title bar shows
 * only when true).
 */
@Route(path = "/web1/WebMainActivity")
public class WebMainActivity extends WebviewActivity {

    @Override
    protected void showPage() {
        show(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"),
                getIntent().getBooleanExtra("show_webview_header", false));
    }
}
