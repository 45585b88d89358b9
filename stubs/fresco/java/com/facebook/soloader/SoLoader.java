// Stand-in for Facebook's SoLoader, which Fresco calls: on the JVM the app has no unpacked APK holding
// native libraries (ApplicationInfo.nativeLibraryDir is null there), so there is nothing to index.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    /** The real one lists the APK's library folders; here there are none. */
    public static void init(Context context, int flags) {
    }

    /** Loads through the JVM's own library path; throws UnsatisfiedLinkError when it is not there. */
    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
