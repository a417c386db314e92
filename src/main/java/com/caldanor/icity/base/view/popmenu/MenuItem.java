package com.caldanor.icity.base.view.popmenu;

/**
 * One entry of a DropPopMenuMsg: icon, id, title and title colour. Two items are equal when their
 * ids are.
 */
public class MenuItem {
    public int iconResId;
    public int itemId;
    public String itemTitle;
    public int titleColorResId;
    public boolean isVisible;

    public MenuItem(int itemId) {
        this.itemId = itemId;
    }

    public MenuItem(int iconResId, int itemId, String itemTitle, int titleColorResId) {
        this.iconResId = iconResId;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.titleColorResId = titleColorResId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuItem && ((MenuItem) o).itemId == itemId;
    }

    @Override
    public int hashCode() {
        return itemId;
    }
}
