/*
 * Chooses a cache directory: the app's external cache when external storage reports mounted,
 * otherwise the internal cache. An empty state or any exception while checking counts as not
 * writable, so the internal cache is used.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    private static boolean isExternalStorageWritable() {
        boolean result = false;
        try {
            String state = Environment.getExternalStorageState();
            if (!TextUtils.isEmpty(state)) {
                result = Environment.MEDIA_MOUNTED.equals(state);
            }
        } catch (Exception e) {

        }

        return result;
    }

    public static File getAvailableCacheDir(Context context) {
        return isExternalStorageWritable() ?
                context.getExternalCacheDir() :
                context.getCacheDir();
    }

}
