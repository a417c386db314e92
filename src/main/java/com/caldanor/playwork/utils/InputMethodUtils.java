package com.caldanor.playwork.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard.
 */
public class InputMethodUtils {

    /**
     * Focuses the field and shows the keyboard for it once the field's window has come up.
     */
    public static void display(Activity activity, EditText editText) {
        editText.requestFocus();
        editText.post(() -> ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
    }
}
