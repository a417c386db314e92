package com.caldanor.icity.base.util;

public class StringUtils {

    /**
     * True for null, empty and whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
