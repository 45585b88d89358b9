package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

/**
 * Whether the app holds a permission: the runtime grant for apps targeting 23 or above, the
 * app-op state for older targets.
 */
public class PermissionCheckerUtils {

    private final Context context;

    public PermissionCheckerUtils(Context context) {
        this.context = context;
    }

    public boolean selfPermissionGranted(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }
}
