package com.caldanor.playwork.model.message;

import com.caldanor.icity.base.util.JSONUtils;

import org.json.JSONObject;

/**
 * One chat of a list, built from the server's subgroup object (kept as json); sorts newest chat
 * first.
 */
public class VChatBean implements Comparable<VChatBean> {
    public final JSONObject json;
    public String groupId;
    public String subject;
    public String custom;
    public String lastMsg;
    public long lastChatTime;
    public int unReadMsgNum;

    /**
     * lastMsg, when not null, stands in for the object's own last message.
     */
    public VChatBean(JSONObject object, String lastMsg) {
        json = object;
        groupId = JSONUtils.getString(object, "groupId", "");
        subject = JSONUtils.getString(object, "subject", "");
        custom = JSONUtils.getString(object, "custom", "");
        this.lastMsg = lastMsg != null ? lastMsg : JSONUtils.getString(object, "lastMessage", "");
        lastChatTime = JSONUtils.getLong(object, "lastTime", 0L);
    }

    @Override
    public int compareTo(VChatBean other) {
        return Long.compare(other.lastChatTime, lastChatTime);
    }
}
