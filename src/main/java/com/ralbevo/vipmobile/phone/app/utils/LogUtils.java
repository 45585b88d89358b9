/*
 * Routes error messages to Logcat and mirrors them, plus issue reports, into the bug report
 * manager through its i method.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.util.Log;

import com.ralbevo.androidcore.bugreport.BugReportManager;

public class LogUtils {
    public static void d(String tag, String content){
    }

    public static void e(String tag, String content){
        Log.e(tag, content);
        BugReportManager.getsInstance().i(tag, content);
    }

    public static void i(String tag, String content){
    }

    public static void w(String tag, String content){
    }

    public static void v(String tag, String content){
    }

    public static void d(String tag, String... contents) {
    }

    public static void e(String tag, String... contents) {
        // Joins the parts with no separator, so ("a", "b") logs "ab"; a null part appends the text
        // null.
        StringBuilder stringBuilder = new StringBuilder();
        for (String content : contents) {
            stringBuilder.append(content);
        }
        Log.e(tag, stringBuilder.toString());

        BugReportManager.getsInstance().i(tag, stringBuilder.toString());
    }

    public static void i(String tag, String... contents) {
    }

    public static void w(String tag, String... contents) {
    }

    public static void v(String tag, String... contents) {
    }

    public static void issue(String content){
        // Uses the fixed tag " http link ", spaces included, and does not write to Logcat.
        BugReportManager.getsInstance().i(" http link ", content);
    }
}
