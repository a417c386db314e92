package com.caldanor.playwork.model.message;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the chat window is opened with: the chat's kind, task, group, title, creator, whether it is
 * a single chat, its custom data and its members' ids.
 */
public class ChatWindowInfoBean implements Serializable {
    public int type;
    public String taskId;
    public String groupId;
    public String taskTitle;
    public String createUser;
    public boolean isSingle;
    public String custom;
    public ArrayList<String> memberList = new ArrayList<>();

    public void initList(JSONArray members) {
        memberList.clear();
        for (int i = 0; i < members.length(); i++) {
            memberList.add(members.optString(i));
        }
    }
}
