package com.caldanor.playwork.utils;

/**
 * Guards against double taps.
 */
public class ClickRuleUtil {
    private static long lastClickTime;

    /**
     * True when the previous tap was less than half a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
