/*
 * Resolves the base web API address for two backend platforms, chosen by a platform code, from a
 * process-wide singleton. The singleton holds the selected environment type, a brand id and an
 * optional override address. Callers set the environment with setHostType and may call setBrandId
 * and setHost, then ask getApiHost or getHostApiHost with HOST_BASE_MOBAPI_TYPE or
 * HOST_BASE_GREENDAY_TYPE. getDefaultApiHost maps each environment and platform pair to one of the
 * constant addresses. The setters write plain fields, so later lookups see whatever was last set.
 */
package com.ralbevo.baseframeworklibrary.common;

import android.text.TextUtils;
import android.util.Log;

public class HostManager {
    private static final String TAG = HostManager.class.getName();
    public final static String HOST_KEY = "HostManager.HOST_KEY";

    public static final String API_HOST_TUTOR_PRODUCTION = "https://api-b.example/mobcommon/webapi/";
    public static final String API_HOST_TUTOR_STAGE = "https://stage-api.example/mobcommon/webapi/";

    public static final String API_HOST_VIP_PRODUCTION = "https://api-a.example/mobcommon/webapi/";
    public static final String API_HOST_VIP_MOBRESOURCE = "http://pre-api.example/mobcommon/webapi/";
    public static final String API_HOST_VIP_MOBRESOURCE_TEST = "http://pre-api.example/mobcommon_test/webapi/";

    public static final String API_HOST_GREEN_DAY_PRODUCTION = "https://open.example/mobapi/";
    public static final String API_HOST_GREEN_DAY_MOBRESOURCE = "https://qa-api.example/mobapi/";
    public static final String API_HOST_GREEN_DAY_STAGE = "https://gd-stage.example/mobapi/";
    /**
     * Platform codes passed as plate to the lookup methods; any other value falls through every
     * switch and yields a null default address.
     */
    public static final int HOST_BASE_MOBAPI_TYPE = 0x11; //0x11为平台标记
    public static final int HOST_BASE_GREENDAY_TYPE = 0x21; //0x21为平台标记


    /**
     * Environment types stored in host_type; each platform maps them to its own address, and a
     * value outside 1 to 4 gives no address.
     */
    public final static int HOST_ONLINE = 1;
    public final static int HOST_MOBRESOURCE = 2;
    public final static int HOST_STAGE = 3;
    public final static int HOST_MOBRESOURCE_TEST = 4;
    /**
     * Stays HOST_MOBRESOURCE until setHostType is called.
     */
    private int host_type = HOST_MOBRESOURCE;

    /**
     * 密码锁（多线程中一次只有一个线程能够获得锁，该锁用来保护对sInstance变量的访问）
     */
    protected static final Object object = new Object();

    private static HostManager sInstance = null;
    private int brandId;

    private HostManager() {

    }

    /**
     * The instance is created lazily inside the lock, so concurrent first calls share one object;
     * the fields it holds are read and written without the lock.
     */
    public static HostManager getInstance() {
        synchronized (object) {
            if (sInstance == null) {
                sInstance = new HostManager();
            }
            return sInstance;
        }
    }

    public void setHostType(int type) {
        host_type = type;
        Log.i(TAG, "host_type:" + host_type);
    }

    public int getHostType() {
        return host_type;
    }

    /**
     * Returns null when plate or type matches no case. On the mobapi platform, HOST_ONLINE gives
     * the tutor production address when brandId is 3 and the vip one otherwise, while HOST_STAGE
     * gives the tutor stage address whatever the brand. On the greenday platform,
     * HOST_MOBRESOURCE_TEST falls through to the production address.
     */
    private String getDefaultApiHost(int type, int plate) {
        String host = null;
        switch (plate) {
            case HOST_BASE_MOBAPI_TYPE:
                switch (type) {
                    case HOST_ONLINE:
                        if (brandId == 3) {
                            host = API_HOST_TUTOR_PRODUCTION;
                        } else {
                            host = API_HOST_VIP_PRODUCTION;
                        }
                        break;
                    case HOST_MOBRESOURCE:
                        host = API_HOST_VIP_MOBRESOURCE;
                        break;
                    case HOST_MOBRESOURCE_TEST:
                        host = API_HOST_VIP_MOBRESOURCE_TEST;
                        break;
                    case HOST_STAGE:
                        host = API_HOST_TUTOR_STAGE;
                        break;
                }
                break;
            case HOST_BASE_GREENDAY_TYPE:
                switch (type) {
                    case HOST_ONLINE:
                    case HOST_MOBRESOURCE_TEST:
                        host = API_HOST_GREEN_DAY_PRODUCTION;
                        break;
                    case HOST_MOBRESOURCE:
                        host = API_HOST_GREEN_DAY_MOBRESOURCE;
                        break;
                    case HOST_STAGE:
                        host = API_HOST_GREEN_DAY_STAGE;
                        break;
                }
                break;
        }
        Log.i(TAG, host);
        return host;
    }


    /**
     * Returns getApiHost's result and retries the default table only when that result is empty, so
     * the result is null only when the environment and platform pair has no entry.
     */
    public String getHostApiHost(int plate) {
        String host = getApiHost(plate);
        if (TextUtils.isEmpty(host)) {
            host = getDefaultApiHost(host_type, plate);
        }
        return host;

    }

    /**
     * Override address used for the mobapi platform only; null or empty means the default table is
     * used.
     */
    private String mobileApiHost = null;

    public void setHost(String h) {
        Log.i(TAG, "host:" + h);
        mobileApiHost = h;
    }

    /**
     * On the mobapi platform a non-empty address from setHost wins over host_type. The greenday
     * platform and unknown codes always go to the default table, so setHost has no effect on them.
     */
    public String getApiHost(int plate) {
        Log.i(TAG, "host_type:" + host_type);
        String url = null;
        switch (plate) {
            case HOST_BASE_MOBAPI_TYPE:
                if (!TextUtils.isEmpty(mobileApiHost)) {
                    url = mobileApiHost;
                } else {
                    if (!TextUtils.isEmpty(mobileApiHost)) {
                        url = mobileApiHost;
                    } else {
                        url = getDefaultApiHost(host_type, plate);
                    }
                }

                break;
            case HOST_BASE_GREENDAY_TYPE:
                url = getDefaultApiHost(host_type, plate);
                break;
            default:
                url = getDefaultApiHost(host_type, plate);
                break;
        }
        return url;
    }

    /**
     * Read only when HOST_ONLINE is resolved for the mobapi platform, where brand 3 picks the
     * tutor production address.
     */
    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }


}
