package com.caldanor.icity.base.util;

/**
 * Format checks.
 */
public class FomatUtils {

    /**
     * False when the name holds a character that file names may not: \ / : * ? " < > |
     */
    public static boolean isValidFileName(String name) {
        return !name.matches(".*[\\\\/:*?\"<>|].*");
    }
}
