/*
 * Picks the app's cache directory, preferring the external cache when storage is mounted or built
 * in and using the internal cache otherwise, then exposes a "ralbevo" subfolder of it as ROOT_DIR.
 */
package com.ralbevo.vipmobile.phone.app.common.download;

import android.os.Environment;
import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.MobileApplication;

import java.io.File;

public class Env {

    /**
     * Computed once, when the class loads; if getDiskCacheRootDir throws, class initialisation
     * fails and every later use of Env fails with it.
     */
    public static String ROOT_DIR = getDiskCacheRootDir() + File.separator + "ralbevo";

    public static String getDiskCacheRootDir() {
        File diskRootFile;
        String cachePath;
        if (existsSdcard()) {
            diskRootFile = MobileApplication.getApplication().getExternalCacheDir();
        } else {
            diskRootFile = MobileApplication.getApplication().getCacheDir();
        }
        // getExternalCacheDir can still return null when existsSdcard says yes, so a null here
        // falls back to the internal cache.
        if (diskRootFile != null) {
            cachePath = diskRootFile.getPath();
        } else {
            diskRootFile = MobileApplication.getApplication().getCacheDir();
            if (diskRootFile != null) {
                cachePath = diskRootFile.getPath();
                if (TextUtils.isEmpty(cachePath)) {
                    // Both throws turn a missing cache directory into an IllegalArgumentException,
                    // so the method never returns null.
                    throw new IllegalArgumentException("disk is invalid cachePath = null");
                }
            } else {
                throw new IllegalArgumentException("disk is invalid diskRootFile = null");
            }
        }
        return cachePath;
    }

    /**
     * Returns a boxed Boolean. Storage counts as present either when it is mounted or when it is
     * built in and not removable.
     */
    public static Boolean existsSdcard() {
        String sdcardState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            return true;
        }
        // Built-in storage counts as present even when it isn't mounted, so the external cache dir
        // may still be null, and the fallback above handles that case.
        if (!Environment.isExternalStorageRemovable()) {
            return true;
        }
        return false;
    }
}
