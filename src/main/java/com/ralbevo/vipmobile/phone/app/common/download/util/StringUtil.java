/*
 * Null-safe emptiness test: null and "" both count as empty.
 */
package com.ralbevo.vipmobile.phone.app.common.download.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
