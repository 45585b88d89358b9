// Stand-in for the maker's core library (com.ralbevo.androidcore): device and app facts, filled by
// CoreManager.init.
package com.ralbevo.androidcore.utils;

public class DeviceInfo {
    /** The app's versionName from its package. */
    public static String VersionName = "";
}
