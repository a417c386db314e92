package com.caldanor.playwork;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.playwork.server.ReplacementServer;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the replacement server on a free port with the app pointed at it, the
 * signed-in user and organisation as sign-in stores them, and waiting for OkHttp's answers,
 * which reach the UI thread through the main looper.
 */
public class TestSupport {

    public static ReplacementServer startServer() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        AppConfig.getInstance().HTTP_SERVER_IP = server.getBaseUrl();
        return server;
    }

    public static void signIn(String userId, String organId, String orgCode) {
        BaseApplication.getInstance().getSharedPreferences("login_kv", Context.MODE_PRIVATE).edit()
                .putString("current_user", "{\"id\":\"" + userId + "\"}")
                .putString("current_organ", "{\"organId\":\"" + organId + "\",\"orgCode\":\"" + orgCode + "\"}")
                .commit();
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }
}
