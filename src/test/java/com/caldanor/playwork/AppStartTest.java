/*
 * A Robolectric test that starts the application. It checks that the running app is the one
 * BaseApplication.getInstance returns and that every activity declared in the manifest has a
 * class. It then checks that both router paths lead to their web screens.
 */
package com.caldanor.playwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.playwork.view.web.WebMainActivity;
import com.caldanor.playwork.view.web.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The manifest's Application starts what the screens use, and every declared screen exists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationSetsUpInstanceRouterAndScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertTrue(app instanceof BaseApplication);
        PackageManager packageManager = app.getPackageManager();
        for (ActivityInfo activity : packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Class.forName throws ClassNotFoundException, and so fails the test, for any declared
            // activity whose class is not present.
            Class.forName(activity.name);
        }

        Postcard web = ARouter.getInstance().build("/web/WebviewActivity");
        // completion fills in the destination from the route table the router loaded at startup,
        // which here comes from the route classes TestApplication registers.
        LogisticsCenter.completion(web);
        assertEquals(WebviewActivity.class, web.getDestination());
        Postcard web1 = ARouter.getInstance().build("/web1/WebMainActivity");
        LogisticsCenter.completion(web1);
        assertEquals(WebMainActivity.class, web1.getDestination());
    }
}
