/*
 * Treats a null or zero-length sequence as empty; whitespace counts as content.
 */
package com.evdatix.leechdom.utils;

/**
 * Null-or-empty checks for strings.
 */
public class EmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
