/*
 * The string overloads parse the text through getJSONObject first and then run the matching object
 * overload, so they fall back in the same way.
 */
package com.caldanor.icity.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient org.json reads: text that does not parse, a missing key and a JSON null all give the
 * default instead of an exception.
 */
public class JSONUtils {

    public static JSONObject getJSONObject(String json) {
        try {
            // Malformed or null text lands in the catch and gives an empty object, so callers can
            // chain reads on the result without checking it.
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        if (object == null || key == null || !object.has(key) || object.isNull(key)) {
            return defaultValue;
        }
        // opt gives the stored value and toString renders it, so a number 42 comes back as "42"
        // and a nested object comes back as its JSON text.
        return object.opt(key).toString();
    }

    public static String getString(String json, String key, String defaultValue) {
        return getString(getJSONObject(json), key, defaultValue);
    }

    public static int getInt(JSONObject object, String key, int defaultValue) {
        // optInt also converts numeric strings such as "12"; a missing key or a value it cannot
        // convert gives the default.
        return object == null ? defaultValue : object.optInt(key, defaultValue);
    }

    public static long getLong(JSONObject object, String key, long defaultValue) {
        return object == null ? defaultValue : object.optLong(key, defaultValue);
    }

    public static JSONArray getJSONArray(String json, JSONArray defaultValue) {
        try {
            // Unlike the object parser, a failure here returns the caller's default, which may be
            // null.
            return new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray defaultValue) {
        // optJSONArray gives null for a missing key and also for a value that is not an array, so
        // both cases fall to the default.
        JSONArray array = object == null ? null : object.optJSONArray(key);
        return array == null ? defaultValue : array;
    }

    public static JSONArray getJSONArray(String json, String key, JSONArray defaultValue) {
        return getJSONArray(getJSONObject(json), key, defaultValue);
    }
}
