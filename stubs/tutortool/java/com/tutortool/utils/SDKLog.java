// Stand-in for the base library of the old HTTP layer: logs to android.util.Log.
package com.tutortool.utils;

import android.util.Log;

public class SDKLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
