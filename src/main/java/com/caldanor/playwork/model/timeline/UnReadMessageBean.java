package com.caldanor.playwork.model.timeline;

import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.ib.util.SpHelperByUserAndOrgan;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A message that arrived and is not read yet. The messaging module stores them on the device, for
 * the signed-in user and organisation, as a JSON array of objects with their chat's groupId, under
 * KEY.
 */
public class UnReadMessageBean {
    public static final String KEY = "unread_messages";
    public String groupId;

    public static List<UnReadMessageBean> getUnReadMessageBeanListByGroupId(String groupId) {
        JSONArray stored = JSONUtils.getJSONArray(SpHelperByUserAndOrgan.getInstance().readStringPreference(KEY, "[]"), new JSONArray());
        List<UnReadMessageBean> list = new ArrayList<>();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject object = stored.optJSONObject(i);
            if (groupId.equals(JSONUtils.getString(object, "groupId", ""))) {
                UnReadMessageBean bean = new UnReadMessageBean();
                bean.groupId = groupId;
                list.add(bean);
            }
        }
        return list;
    }
}
