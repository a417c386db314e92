/*
 * Builds the bar from a list of actions, one TextView per action. Every button calls back with its
 * action's label when tapped.
 */
package com.caldanor.playwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The file action bar: one equal-width button per action, icon above label; a tap reports the
 * action's label.
 */
public class FileActionLayout extends LinearLayout {

    public interface FileActionClickListener {
        void fileActionSelectedListener(String text);
    }

    public FileActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearView() {
        removeAllViews();
    }

    public void setFileActionData(List<FileActionData> actionDataList, FileActionClickListener listener) {
        // This appends to the buttons already there, so calling it again without clearView adds a
        // second set.
        for (FileActionData data : actionDataList) {
            TextView action = new TextView(getContext());
            action.setText(data.getActionName());
            action.setTextColor(0xFF333333);
            action.setGravity(Gravity.CENTER);
            // These paddings are raw pixels, not dp.
            action.setPadding(0, 16, 0, 16);
            action.setCompoundDrawablesWithIntrinsicBounds(0, data.getActionIcon(), 0, 0);
            action.setOnClickListener(v -> listener.fileActionSelectedListener(data.getActionName()));
            // Width 0 with weight 1 splits the bar evenly, so four actions get a quarter of the
            // width each.
            addView(action, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
