/*
 * The constructor builds the view tree once: a vertical root holds the rotated indicator above a
 * row of items, and the root is wrapped in a focusable PopupWindow. setMenuList rebuilds that row
 * from MenuItem entries. The styling setters and show act on the same views, so items and colours
 * can be set before a show or between shows. The click listener is read when an item is tapped, so
 * it can be set after the menu is built.
 */
package com.caldanor.icity.base.view.popmenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanor.icity.base.util.DensityUtil;

import java.util.List;

/**
 * A pop-up menu that drops below its anchor view: a small indicator pointing at the anchor over a
 * row of items (icon above title); tapping an item reports it and closes the menu.
 */
public class DropPopMenuMsg {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, long id, MenuItem menuItem);
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout menuLayout;
    private final View triangle;
    private OnItemClickListener onItemClickListener;

    public DropPopMenuMsg(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        triangle = new View(context);
        // A 10 dp square turned 45 degrees shows as a diamond; the -5 dp bottom margin lets the
        // item row, added later and drawn on top, cover its lower half and leave a tip above the
        // row.
        triangle.setRotation(45);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(10), DensityUtil.dip2px(10));
        // The 16 dp left margin places the tip near the anchor's left edge, because showAsDropDown
        // lines up the popup's left edge with the anchor's.
        params.setMargins(DensityUtil.dip2px(16), 0, 0, -DensityUtil.dip2px(5));
        root.addView(triangle, params);
        menuLayout = new LinearLayout(context);
        root.addView(menuLayout);
        // The true flag makes the window focusable, so it takes key input while it is shown.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMenuList(List<MenuItem> menuList) {
        // Old item views are removed first, so a second call replaces the items rather than
        // appending to them.
        menuLayout.removeAllViews();
        for (int i = 0; i < menuList.size(); i++) {
            final MenuItem item = menuList.get(i);
            // Each item keeps its own copy of the index, so every click reports its own position.
            final int position = i;
            TextView itemView = new TextView(context);
            itemView.setText(item.itemTitle);
            itemView.setTextColor(context.getResources().getColor(item.titleColorResId));
            // The icon goes in the top drawable slot, which puts it above the title.
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(DensityUtil.dip2px(14), DensityUtil.dip2px(8), DensityUtil.dip2px(14), DensityUtil.dip2px(8));
            itemView.setOnClickListener(v -> {
                // The popup is dismissed before the callback runs, so a listener that opens
                // another screen or shows the menu again starts with the popup closed.
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    // menuLayout is passed as the parent, and itemId, widened to long, is passed
                    // as the id.
                    onItemClickListener.onItemClick(menuLayout, v, position, item.itemId, item);
                }
            });
            menuLayout.addView(itemView);
        }
    }

    public void setBackgroundResource(int resId) {
        menuLayout.setBackgroundResource(resId);
    }

    public void setTriangleIndicatorViewColor(int color) {
        triangle.setBackgroundColor(color);
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
