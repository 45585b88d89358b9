// Stand-in for the Bugly crash-report SDK: reports go to the log instead of the service, tagged with
// the user id and the user data given.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.CrashModule;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static final Map<String, String> userData = new LinkedHashMap<>();
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashModule.getInstance().init(context, isDebug, null);
    }

    public static synchronized void postCatchedException(Throwable throwable) {
        Log.w(TAG, "user " + userId + " " + userData, throwable);
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
