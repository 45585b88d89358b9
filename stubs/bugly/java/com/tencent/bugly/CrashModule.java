// Stand-in for the Bugly crash-report SDK: the crash module, which only remembers that it was started.
package com.tencent.bugly;

import android.content.Context;

public class CrashModule {
    private static final CrashModule INSTANCE = new CrashModule();
    private static boolean initialized;

    public static CrashModule getInstance() {
        return INSTANCE;
    }

    public static boolean hasInitialized() {
        return initialized;
    }

    /** strategy: the SDK's options; none are kept here. */
    public synchronized void init(Context context, boolean isDebug, Object strategy) {
        initialized = true;
    }
}
