/*
 * Two static text checks. isEmpty treats only null and length zero as empty. isNumber accepts
 * anything Double.parseDouble reads, including " 2 ", "1e3", "NaN" and "Infinity".
 */
package com.galsatro.gymworkout.util;

public class StringUtils {
    /**
     * True for null and for the empty string; blanks count as text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * True when Double.parseDouble reads the text; false for an empty text or a lone "." or "-".
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
