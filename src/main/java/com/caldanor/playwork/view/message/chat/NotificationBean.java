package com.caldanor.playwork.view.message.chat;

/**
 * One to-do notice as the server sends it (read with Gson): its link lies in schemeData, a JSON
 * object whose first value is the link, opened as jsbridgeType says; showTime is in milliseconds.
 */
public class NotificationBean {
    private String id;
    private String title;
    private String detailTitle;
    private String schemeData;
    private String jsbridgeType;
    private long showTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getSchemeData() {
        return schemeData;
    }

    public String getJsbridgeType() {
        return jsbridgeType;
    }

    public long getShowTime() {
        return showTime;
    }
}
