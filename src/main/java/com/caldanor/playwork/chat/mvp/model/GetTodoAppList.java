/*
 * Turns each array element into one bean in array order, filling absent fields with defaults. The
 * list is built once in the constructor and handed out as is by the getter.
 */
package com.caldanor.playwork.chat.mvp.model;

import com.caldanor.icity.base.util.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a JSON array of to-do apps, as the server sends it and as MyDoingAppInfoBean.getJsonObject
 * writes it.
 */
public class GetTodoAppList {
    private final ArrayList<MyDoingAppInfoBean> myDoingAppInfoBeans = new ArrayList<>();

    public GetTodoAppList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for an element that is not an object; hidden is guarded
            // against that here and becomes false.
            JSONObject json = array.optJSONObject(i);
            MyDoingAppInfoBean bean = new MyDoingAppInfoBean(JSONUtils.getString(json, "appName", ""), JSONUtils.getString(json, "appKey", ""),
                    JSONUtils.getInt(json, "count", 0), json != null && json.optBoolean("hidden"));
            // Without an "order" field the array index is used, e.g. the third element gets order
            // 2.
            bean.setOrder(JSONUtils.getInt(json, "order", i));
            myDoingAppInfoBeans.add(bean);
        }
    }

    public ArrayList<MyDoingAppInfoBean> getMyDoingAppInfoBeans() {
        return myDoingAppInfoBeans;
    }
}
