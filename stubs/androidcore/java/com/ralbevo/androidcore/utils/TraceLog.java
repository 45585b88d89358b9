// Stand-in for the maker's core library (com.ralbevo.androidcore): logcat lines tagged with the
// calling class and method.
package com.ralbevo.androidcore.utils;

import android.util.Log;

public class TraceLog {

    public static void i() {
        Log.i(tag(), method());
    }

    public static void i(String format, Object... args) {
        Log.i(tag(), method() + " " + format(format, args));
    }

    public static void d(String msg) {
        Log.d(tag(), method() + " " + msg);
    }

    public static void w(String msg) {
        Log.w(tag(), method() + " " + msg);
    }

    public static void e(String msg) {
        Log.e(tag(), method() + " " + msg);
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }

    // [0] getStackTrace, [1] caller(), [2] tag()/method(), [3] the TraceLog method, [4] its caller
    private static StackTraceElement caller() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        return trace.length > 4 ? trace[4] : trace[trace.length - 1];
    }

    private static String tag() {
        String name = caller().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String method() {
        return caller().getMethodName() + "()";
    }
}
