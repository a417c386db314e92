/*
 * Each getter reads the stored JSON and parses it again on every call, so it reflects the latest
 * sign-in. It then builds a new model whose fields stay empty text when the entry or the key is
 * absent. getOrgID and getOrgCode are static shortcuts over the singleton that go through
 * getCurrentOrgan.
 */
package com.caldanor.icity.ib;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.ib.model.LoginOrgan;
import com.caldanor.icity.ib.model.LoginUser;

import org.json.JSONObject;

/**
 * Reads the signed-in user and organisation that the sign-in module stored on the device: the
 * key-value store PREFS_NAME holds each as a JSON object under KEY_USER and KEY_ORGAN.
 */
public class LoginKVUtil {
    public static final String PREFS_NAME = "login_kv";
    public static final String KEY_USER = "current_user";
    public static final String KEY_ORGAN = "current_organ";

    private static final LoginKVUtil instance = new LoginKVUtil();

    public static LoginKVUtil getInstance() {
        return instance;
    }

    public LoginUser getCurrentUser() {
        JSONObject json = read(KEY_USER);
        LoginUser user = new LoginUser();
        // Values are read as text, so a numeric id stored as 42 reads as "42".
        user.id = JSONUtils.getString(json, "id", "");
        user.name = JSONUtils.getString(json, "name", "");
        return user;
    }

    public LoginOrgan getCurrentOrgan() {
        JSONObject json = read(KEY_ORGAN);
        LoginOrgan organ = new LoginOrgan();
        organ.organId = JSONUtils.getString(json, "organId", "");
        organ.orgCode = JSONUtils.getString(json, "orgCode", "");
        return organ;
    }

    public static String getOrgID() {
        // Every call reads the store and parses it again, so asking for the id and then the code
        // costs two reads.
        return getInstance().getCurrentOrgan().organId;
    }

    public static String getOrgCode() {
        return getInstance().getCurrentOrgan().orgCode;
    }

    private JSONObject read(String key) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing entry reads as the empty default, which fails to parse, so JSONUtils returns
        // an empty object and the getters give empty fields instead of failing.
        return JSONUtils.getJSONObject(preferences.getString(key, ""));
    }
}
