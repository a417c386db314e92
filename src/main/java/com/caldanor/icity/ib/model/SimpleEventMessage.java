/*
 * Holds an action name and an optional payload, both fixed at construction because there are no
 * setters; the one-argument constructor leaves getMessageObj returning null.
 */
package com.caldanor.icity.ib.model;

/**
 * An EventBus event: an action name and an optional payload.
 */
public class SimpleEventMessage {
    private String action;
    private Object messageObj;

    public SimpleEventMessage(String action) {
        this.action = action;
    }

    public SimpleEventMessage(String action, Object messageObj) {
        this.action = action;
        this.messageObj = messageObj;
    }

    public String getAction() {
        return action;
    }

    public Object getMessageObj() {
        return messageObj;
    }
}
