// Stand-in for the maker's closed framework (see StandInServer): string checks.
package com.zsxf.framework.util;

public class EmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
