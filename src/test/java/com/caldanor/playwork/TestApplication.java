package com.caldanor.playwork;

import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldanor.icity.base.app.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's own Application, as the host starts it for each test. Robolectric has no dex for the
 * router to scan, so this supplies the list of generated route classes where a device would find
 * it; and since a test process keeps static state from test to test, the router and the event bus
 * start afresh for each new application, as does ButterKnife's guard against double taps.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            reset(ARouter.class, "hasInit", false);
            reset(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            reset(EventBus.class, "defaultInstance", null);
            reset(DebouncingOnClickListener.class, "enabled", true);
            File routes = new File(getClass().getResource("/com/alibaba/android/arouter/routes").toURI());
            Set<String> routeClasses = new HashSet<>();
            for (String name : routes.list()) {
                routeClasses.add("com.alibaba.android.arouter.routes." + name.replace(".class", ""));
            }
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routeClasses)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
