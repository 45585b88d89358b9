package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;

import com.renronex.utils.sharedpreference.SettingUtils;

/**
 * Brand, language, version and the hosts chosen on the debug host screen (business.test.HostActivity)
 * for the Retrofit MobileApi: 1 stage, 2 production, 3 mobresource (test), 4 mobresource-test.
 */
public class TutorUtils {
    private static final String MOBAPI_HOST_TYPE = "mobapi_host_type";
    private static final String GREEN_DAY_HOST_TYPE = "green_day_host_type";
    private static final int HOST_TYPE_STAGE = 1;
    private static final int HOST_TYPE_PRODUCTION = 2;
    /** The customer-service line for members (client status 1) and for everybody else. */
    private static final String HOT_LINE_MEMBER = "4000-000-001";
    private static final String HOT_LINE_SALES = "4000-000-002";

    /** The logged-in user's brand, 2 before log-in. */
    public static int getBrandId(Context context) {
        return UserUtils.getBrandId();
    }

    public static int getMobapiHostType(Context context) {
        return SharedPreferencesUtils.getData(context, MOBAPI_HOST_TYPE, HOST_TYPE_PRODUCTION);
    }

    public static void setMobapiHostType(Context context, int type) {
        SharedPreferencesUtils.setData(context, MOBAPI_HOST_TYPE, type);
    }

    public static int getGreenDayHostType(Context context) {
        return SharedPreferencesUtils.getData(context, GREEN_DAY_HOST_TYPE, HOST_TYPE_PRODUCTION);
    }

    public static void setGreenDayHostType(Context context, int type) {
        SharedPreferencesUtils.setData(context, GREEN_DAY_HOST_TYPE, type);
    }

    public static boolean isMobapiStage(Context context) {
        return getMobapiHostType(context) == HOST_TYPE_STAGE;
    }

    /** The GreenDay language id: 1 zh-cn, 4 ja. */
    public static int getGreenDayLanguage(Context context) {
        return SettingUtils.getAPPLanguageForGreenDay(context);
    }

    public static String getHotLine(int clientStatus) {
        return clientStatus == 1 ? HOT_LINE_MEMBER : HOT_LINE_SALES;
    }

    public static String getVersion(Context context) {
        return DeviceUtils.getAppVersion(context);
    }
}
