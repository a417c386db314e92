package com.caldanor.playwork.utils;

import java.util.Iterator;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The app's HTTP client. Every call is asynchronous and carries the given tag, which the callbacks
 * read back from call.request().tag() to tell the requests apart; OkHttp answers on its own thread.
 */
public class OkHttpClientManager {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClientManager instance = new OkHttpClientManager();

    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpClientManager getInstance() {
        return instance;
    }

    /**
     * The one client, for requests these calls don't cover (file uploads and downloads).
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * GET, with each field of params as a query parameter.
     */
    public void getAsyn(String url, Callback callback, JSONObject params, String tag) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.addQueryParameter(key, String.valueOf(params.opt(key)));
        }
        client.newCall(new Request.Builder().url(builder.build()).tag(tag).build()).enqueue(callback);
    }

    public void newGetAsyn(String url, Callback callback, JSONObject params, String tag) {
        getAsyn(url, callback, params, tag);
    }

    /**
     * POST, with json as the body.
     */
    public void post(String url, JSONObject json, Callback callback, String tag) {
        RequestBody body = RequestBody.create(json.toString(), JSON);
        client.newCall(new Request.Builder().url(url).post(body).tag(tag).build()).enqueue(callback);
    }

    public void post2TimeLine(String url, JSONObject json, Callback callback, String tag) {
        post(url, json, callback, tag);
    }
}
