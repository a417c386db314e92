package com.caldanor.icity.base.mmkv;

import android.content.Context;

import com.caldanor.icity.base.app.BaseApplication;

/**
 * Device key-value storage that sign-in fills (preferences "sp_helper"), like LoginKVUtil's store:
 * here the approval system's password digest under "shenpi_password".
 */
public class SpHelper {
    private static final SpHelper instance = new SpHelper();

    public static SpHelper getInstance() {
        return instance;
    }

    public String getShenPiPassword() {
        return BaseApplication.getInstance().getSharedPreferences("sp_helper", Context.MODE_PRIVATE).getString("shenpi_password", "");
    }
}
