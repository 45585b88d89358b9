package com.selmelia.tutormeetplus.base;

import android.util.Log;

/**
 * Log output of the new room screens.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
