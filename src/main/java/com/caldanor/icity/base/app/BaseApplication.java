package com.caldanor.icity.base.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldanor.icity.ib.LoginKVUtil;

/**
 * The app's Application: keeps the instance that the utilities use as their context and starts
 * the router that opens screens by path.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The signed-in user's id, as LoginKVUtil reads it.
     */
    public String getCurrentUserId() {
        return LoginKVUtil.getInstance().getCurrentUser().id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
    }
}
