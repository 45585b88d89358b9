package com.selmelia.sessionroomlibrary.base;

import android.util.Log;

/**
 * Log output of the session room library. Debug lines are written only while DEBUG is set; the
 * room screens switch it off before connecting.
 */
public class LogUtil {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
