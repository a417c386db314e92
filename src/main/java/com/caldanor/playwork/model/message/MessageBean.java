package com.caldanor.playwork.model.message;

import com.caldanor.icity.base.util.JSONUtils;

import org.json.JSONObject;

/**
 * An image message of a conversation: the image's path on the server and when it was sent.
 */
public class MessageBean {
    public String imgSrc;
    public long sendTime;

    public MessageBean(JSONObject object) {
        imgSrc = JSONUtils.getString(object, "imgSrc", "");
        sendTime = JSONUtils.getLong(object, "sendTime", 0L);
    }
}
