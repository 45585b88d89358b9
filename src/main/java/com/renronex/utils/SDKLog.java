package com.renronex.utils;

import android.util.Log;

/**
 * Logcat output of the class-room SDK layer, written only while {@link #SDKLog} is on.
 */
public class SDKLog {
    /** Whether the SDK layer (and the tracker it configures) writes its logs. */
    public static boolean SDKLog = false;

    public static void d(String tag, String msg) {
        if (SDKLog) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (SDKLog) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (SDKLog) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (SDKLog) Log.e(tag, msg);
    }
}
