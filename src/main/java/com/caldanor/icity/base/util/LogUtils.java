package com.caldanor.icity.base.util;

import android.util.Log;

/**
 * Debug logging to the system log.
 */
public class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void YfcDebug(String message) {
        Log.d("YfcDebug", message);
    }
}
