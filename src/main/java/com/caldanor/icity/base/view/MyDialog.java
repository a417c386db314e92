package com.caldanor.icity.base.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing the given layout.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int layoutResId) {
        super(context);
        setContentView(layoutResId);
    }
}
