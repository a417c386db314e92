package com.caldanor.playwork.stores.message;

/**
 * What the messaging screens share while the app runs: the title of the group chat last opened.
 */
public class MessageStores {
    private static final MessageStores instance = new MessageStores();
    private String groupTitle;

    public static MessageStores getInstance() {
        return instance;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
