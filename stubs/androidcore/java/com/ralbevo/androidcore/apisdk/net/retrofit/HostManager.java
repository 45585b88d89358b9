// Stand-in for the maker's core library (com.ralbevo.androidcore): the base addresses of the two
// backends. One setting, the system property "app.host" (scheme://host[:port], e.g.
// http://127.0.0.1:8089), names the host of both; unset, the code's own production hosts are used.
// The mobapi base can be replaced at run time by setHost (the startup reply's apiHost).
package com.ralbevo.androidcore.apisdk.net.retrofit;

import android.text.TextUtils;

import com.ralbevo.androidcore.utils.SharedPreferencesHelper;

public class HostManager {
    public static final String HOST_PROPERTY = "app.host";
    /** Plates for getApiHost: the mobapi (mobcommon) backend and the GreenDay backend. */
    public static final int PLATE_MOBAPI = 1;
    public static final int PLATE_GREENDAY = 2;
    /** Host types: 1 online, 2 mobresource, 3 stage, 4 mobresource-test. */
    public static final int HOST_ONLINE = 1;
    public static final int HOST_MOBRESOURCE_TEST = 4;
    /** Where the debug host screen (ui.activity.HostActivity) puts the host type. */
    private static final String HOST_TYPE_KEY = "host_activity_host_type";

    private static final String PRODUCTION_MOBAPI_HOST = "https://mobapi.brand-one.example";
    private static final String PRODUCTION_GREENDAY_HOST = "https://open.brand-one.example";

    private static final HostManager sInstance = new HostManager();
    private volatile String mobApiHost;

    public static HostManager getInstance() {
        return sInstance;
    }

    public int getHostType() {
        return SharedPreferencesHelper.getSharedPreferences().getInt(HOST_TYPE_KEY, HOST_ONLINE);
    }

    /** A full mobapi base, e.g. "http://127.0.0.1:8089/mobcommon/webapi/". */
    public void setHost(String host) {
        mobApiHost = host;
    }

    /** The base URL of a plate, ending in "/". */
    public String getApiHost(int plate) {
        String property = System.getProperty(HOST_PROPERTY);
        if (plate == PLATE_GREENDAY) {
            return host(property, PRODUCTION_GREENDAY_HOST) + "/mobapi/";
        }
        if (!TextUtils.isEmpty(mobApiHost)) {
            return mobApiHost;
        }
        String path = getHostType() == HOST_MOBRESOURCE_TEST ? "/mobcommon_test/webapi/" : "/mobcommon/webapi/";
        return host(property, PRODUCTION_MOBAPI_HOST) + path;
    }

    private static String host(String property, String production) {
        return TextUtils.isEmpty(property) ? production : property.replaceAll("/+$", "");
    }
}
