// Stand-in for the maker's core library (com.ralbevo.androidcore): holds the application context
// for the library's helpers and the user data that the app hands over after login.
package com.ralbevo.androidcore.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralbevo.androidcore.apisdk.net.UserTransferData;
import com.ralbevo.androidcore.apisdk.net.UserTransferTool;

public class CoreManager {
    static Context context;

    /** Called once by the application; fills DeviceInfo from the package. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        try {
            DeviceInfo.VersionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DeviceInfo.VersionName = "";
        }
    }

    public static void setUserInfoTransferData(UserTransferData data, String lang) {
        UserTransferTool.set(data);
    }

    public static void clearUserData() {
        UserTransferTool.clear();
    }
}
