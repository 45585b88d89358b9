/*
 * Helpers that take a file name from a URL, take the extension from a file name, and check whether
 * a path exists; null or empty input gives null or false.
 */
package com.ralbevo.vipmobile.phone.app.common.download.util;

import java.io.File;
import java.util.UUID;

public class FileUtil {

    public static String getFileNameByUrl(String url) {
        String temp = null;
        if (StringUtil.isEmpty(url))
            return temp;
        int endIndex = url.lastIndexOf('?');
        int startIndex = url.lastIndexOf("/");
        // When the last '/' comes after the '?', as in "h/f?r=/x", no name can be cut out, so a
        // random UUID is returned instead.
        if (endIndex > 0 && startIndex >= endIndex)
            temp = UUID.randomUUID().toString();// 无法从url取得文件名时采用uuid
        else
            temp = url.substring(startIndex + 1, endIndex < 0 ? url.length() : endIndex);
        return temp;
    }

    public static String getFileExtendName(String fileName) {
        String temp = null;
        if (StringUtil.isEmpty(fileName))
            return temp;
        int index = fileName.lastIndexOf('.');
        // Uses the last dot, so "a.tar.gz" gives "gz"; a name with no dot gives "unknown".
        temp = index < 0 ? "unknown" : fileName.substring(index + 1);
        return temp;
    }

    public static boolean isFileExists(String filePath) {
        return StringUtil.isEmpty(filePath) ? false : new File(filePath).exists();
    }
}
