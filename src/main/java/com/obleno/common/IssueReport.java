/*
 * Posts handled errors to Bugly's crash reporting. The StatusCode overloads turn the status into
 * Gson JSON and wrap it in a fresh Throwable, and the URL form puts the URL into that message. The
 * Throwable overloads post the exception itself, and the URL form first logs the URL under TAG.
 */
package com.obleno.common;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tutortool.base.StatusCode;

public class IssueReport {
    private static final String TAG = " request url ";

    public static void reportIssue(StatusCode statusCode) {
        Gson gson = new Gson();
        String msg = gson.toJson(statusCode);
        Throwable ex = new Throwable(msg);
        CrashReport.postCatchedException(ex);
    }

    public static void reportIssue(String url, StatusCode statusCode) {
        Gson gson = new Gson();
        String msg = gson.toJson(statusCode);
        String errorMsg = String.format(" url = %s msg = %s", url, msg);
        Throwable ex = new Throwable(errorMsg);
        CrashReport.postCatchedException(ex);
    }

    public static void reportIssue(Throwable ex) {
        CrashReport.postCatchedException(ex);
    }

    public static void reportIssue(String url, Throwable ex) {
        BuglyLog.e(TAG, url);
        CrashReport.postCatchedException(ex);
    }
}
