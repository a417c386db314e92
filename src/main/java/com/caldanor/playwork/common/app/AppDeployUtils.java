package com.caldanor.playwork.common.app;

import android.content.Context;

import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.base.util.JSONUtils;

/**
 * Reads the app configuration that was stored on the device as JSON in the preferences
 * PREFS_NAME under KEY_APP_CONFIG.
 */
public class AppDeployUtils {
    public static final String PREFS_NAME = "app_deploy";
    public static final String KEY_APP_CONFIG = "app_config";

    private static final AppDeployUtils instance = new AppDeployUtils();

    public static AppDeployUtils getInstance() {
        return instance;
    }

    public AppConfigBean getAppConfigBean() {
        String json = BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_APP_CONFIG, "");
        return new AppConfigBean(JSONUtils.getJSONObject(json));
    }
}
