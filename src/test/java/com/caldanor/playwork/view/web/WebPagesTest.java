/*
 * Robolectric test that opens the web screen through both routes, ClickHelperUtil with an
 * IcityBean and ARouter with a Bundle, and checks the loaded address and the title bar.
 * Robolectric records started activities without launching them, so openStarted() rebuilds each
 * one from its recorded intent, keeping its extras.
 */
package com.caldanor.playwork.view.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.ib.model.IcityBean;
import com.caldanor.icity.ib.util.ClickHelperUtil;
import com.caldanor.playwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Both web routes open their screen, which shows the given address and title.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static WebviewActivity openStarted(Class<? extends WebviewActivity> type) {
        Intent intent = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The checks that follow expect the page to be loaded and the title set once setup() has
        // run create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void routesShowTheGivenPage() {
        IcityBean bean = new IcityBean();
        bean.setGotoUrl("https://docs.example/page.html");
        bean.setName("Docs");
        ClickHelperUtil.doJumpWebNoResult("/web/WebviewActivity", bean);
        WebviewActivity page = openStarted(WebviewActivity.class);
        // The shadow WebView records the URL passed to it instead of fetching it, so no network is
        // used.
        assertEquals("https://docs.example/page.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Docs", ((TextView) page.findViewById(R.id.tv_title_bar_content)).getText().toString());

        Bundle bundle = new Bundle();
        bundle.putString("url", "https://apps.example/form");
        bundle.putString("title", "Form");
        // show_webview_header false is expected to hide rl_title_bar, as checked at the end.
        bundle.putBoolean("show_webview_header", false);
        // navigation() gets no context here, so openStarted() looks for the start on the
        // application's shadow.
        ARouter.getInstance().build("/web1/WebMainActivity").with(bundle).navigation();
        WebviewActivity main = openStarted(WebMainActivity.class);
        assertEquals("https://apps.example/form", shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, main.findViewById(R.id.rl_title_bar).getVisibility());
    }
}
