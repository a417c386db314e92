package com.caldanor.icity.base.util;

public class StringUtils {

    /**
     * True for null, empty and whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True when the text holds an emoji: a pictograph beyond the basic plane or a dingbat or
     * miscellaneous symbol (U+2600 to U+27BF).
     */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (c >= 0x1F000 || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(c);
        }
        return false;
    }
}
