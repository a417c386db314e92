/*
 * Only ActionListSheetBuilder creates the dialog. It collects the title, the shown item names and
 * the listeners, and build turns them into one vertical column of text rows with the title first,
 * then sets the listeners and pins the window to the bottom. Positions passed to the click
 * listener count shown items only, so a hidden item shifts every item after it.
 */
package com.caldanor.icity.ib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions at the foot of the screen under an optional title. Each item's view carries
 * its name as its tag.
 */
public class ActionSheetDialog extends Dialog {

    private ActionSheetDialog(Context context) {
        super(context);
    }

    public static class ActionListSheetBuilder {
        private final Context context;
        /**
         * Holds only items added as shown, in the order they were added; an index into this list
         * is the position the click listener receives.
         */
        private final List<String> items = new ArrayList<>();
        private String title;
        private OnSheetItemClickListener itemClickListener;
        private DialogInterface.OnDismissListener dismissListener;

        public ActionListSheetBuilder(Context context) {
            this.context = context;
        }

        public interface OnSheetItemClickListener {
            void onClick(ActionSheetDialog dialog, View itemView, int position);
        }

        public ActionListSheetBuilder addItem(String name) {
            return addItem(name, true);
        }

        /**
         * An item that is not shown is left out.
         */
        public ActionListSheetBuilder addItem(String name, boolean isShow) {
            // Skipping here means a hidden item takes no position: adding A, then B hidden, then C
            // gives C position 1.
            if (isShow) {
                items.add(name);
            }
            return this;
        }

        public ActionListSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public ActionListSheetBuilder setOnActionSheetDlgDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ActionSheetDialog build() {
            ActionSheetDialog dialog = new ActionSheetDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Starting at -1 when a title is set puts the title in the same loop as the items;
            // with a title and two items, i runs -1, 0, 1 and makes three rows.
            for (int i = title == null ? 0 : -1; i < items.size(); i++) {
                TextView row = new TextView(context);
                row.setGravity(Gravity.CENTER);
                row.setPadding(0, 40, 0, 40);
                row.setTextSize(16);
                // The title row gets neither a tag nor a click listener.
                if (i < 0) {
                    row.setText(title);
                    row.setTextColor(0xFF888888);
                } else {
                    row.setText(items.get(i));
                    row.setTextColor(0xFF333333);
                    row.setTag(items.get(i));
                    // Each lambda keeps its own copy of the index.
                    final int position = i;
                    row.setOnClickListener(v -> itemClickListener.onClick(dialog, v, position));
                }
                layout.addView(row);
            }
            dialog.setContentView(layout);
            // A null dismiss listener leaves the dialog with none.
            dialog.setOnDismissListener(dismissListener);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
