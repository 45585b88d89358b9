// Stand-in for the maker's crash/bug report service (com.ralbevo.androidcore.bugreport): no report
// server; the user id and the breadcrumbs go to logcat.
package com.ralbevo.androidcore.bugreport;

import android.util.Log;

public class BugReportManager {
    private static final String TAG = "BugReport";
    private static final BugReportManager sInstance = new BugReportManager();
    private String userId = "";

    public static BugReportManager getsInstance() {
        return sInstance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void i(String tag, String msg) {
        Log.i(TAG, "[" + userId + "] " + tag + ": " + msg);
    }
}
