package com.caldanor.icity.base.view;

import android.app.AlertDialog;
import android.content.Context;

public class CustomDialog {

    /**
     * A message with a cancel and a confirm button.
     */
    public static class MessageDialogBuilder extends AlertDialog.Builder {

        public MessageDialogBuilder(Context context) {
            super(context);
        }
    }
}
