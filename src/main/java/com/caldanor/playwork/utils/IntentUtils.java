/*
 * Opens a screen of a given class from an activity, passing a bundle's entries as extras.
 */
package com.caldanor.playwork.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting screens.
 */
public class IntentUtils {

    public static void startActivity(Activity activity, Class<?> cls, Bundle extras) {
        activity.startActivity(new Intent(activity, cls).putExtras(extras));
    }
}
