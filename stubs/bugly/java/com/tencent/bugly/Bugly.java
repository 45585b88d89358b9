// Stand-in for the Bugly crash-report SDK (the served one has no Bugly class and sends reports to its
// service): starting it starts the crash module.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        CrashModule.getInstance().init(context, isDebug, null);
    }
}
