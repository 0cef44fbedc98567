package com.qualevio.common.lib.util;

public class StringUtils {

    /** Null and "" count as empty; white space does not. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The text as shown: null as "", surrounding white space dropped. */
    public static String formatText(String text) {
        return nullToEmpty(text).trim();
    }
}
