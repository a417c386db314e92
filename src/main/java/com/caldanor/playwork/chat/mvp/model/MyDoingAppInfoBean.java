package com.caldanor.playwork.chat.mvp.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One to-do app: its name, key, count of open items, whether the user hides it and its place.
 */
public class MyDoingAppInfoBean {
    private String appName;
    private String appKey;
    private int count;
    private boolean hidden;
    private int order;

    public MyDoingAppInfoBean(String appName, String appKey, int count, boolean hidden) {
        this.appName = appName;
        this.appKey = appKey;
        this.count = count;
        this.hidden = hidden;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getCount() {
        return count;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The form that GetTodoAppList reads back.
     */
    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("appName", appName).put("appKey", appKey).put("count", count).put("hidden", hidden).put("order", order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
