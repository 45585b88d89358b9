/*
 * Answers whether the app holds one runtime permission, by comparing the support library's
 * self-check result with PERMISSION_GRANTED.
 */
package com.selmelia.tutormeetplus.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static boolean isGrantedPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
