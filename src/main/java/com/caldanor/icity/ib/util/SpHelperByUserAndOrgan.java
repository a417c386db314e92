/*
 * Each read or write builds the preference file name from the current user id and organisation id
 * at the moment of the call, so switching accounts switches files without a new instance.
 */
package com.caldanor.icity.ib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.ib.LoginKVUtil;

/**
 * Preferences kept apart for each signed-in user and organisation.
 */
public class SpHelperByUserAndOrgan {

    public static SpHelperByUserAndOrgan getInstance() {
        return new SpHelperByUserAndOrgan();
    }

    private SharedPreferences preferences() {
        // For example, user "u1" in organisation "o2" uses the file sp_u1_o2, and each combination
        // of user and organisation gets its own file.
        String name = "sp_" + LoginKVUtil.getInstance().getCurrentUser().id + "_" + LoginKVUtil.getOrgID();
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String readStringPreference(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void writeToPreferences(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // straight afterwards already sees the value.
        preferences().edit().putString(key, value).apply();
    }

    public void writeToPreferences(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
