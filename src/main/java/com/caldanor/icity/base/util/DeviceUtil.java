/*
 * Reads the screen height in pixels from the given context's display metrics.
 */
package com.caldanor.icity.base.util;

import android.content.Context;

/**
 * Facts about the device.
 */
public class DeviceUtil {

    public static int getDeviceScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
