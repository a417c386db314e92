/*
 * Shows short toasts on the application context, so callers need no activity; the resource form
 * turns the id into text and then calls the string form.
 */
package com.caldanor.icity.base.view.toast;

import android.widget.Toast;

import com.caldanor.icity.base.app.BaseApplication;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int messageResId) {
        show(BaseApplication.getInstance().getString(messageResId));
    }
}
