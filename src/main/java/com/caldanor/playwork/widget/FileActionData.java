package com.caldanor.playwork.widget;

/**
 * One action of the file action bar: its label, its icon and whether it is offered.
 */
public class FileActionData {
    private final String actionName;
    private final int actionIcon;
    private final boolean show;

    public FileActionData(String actionName, int actionIcon, boolean show) {
        this.actionName = actionName;
        this.actionIcon = actionIcon;
        this.show = show;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionIcon() {
        return actionIcon;
    }

    public boolean isShow() {
        return show;
    }
}
