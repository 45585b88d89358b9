/*
 * Holds app-wide constants: setting key strings, host type codes for two services, language ids,
 * platform and device codes, brand ids with their adult and junior groupings, client status codes
 * and the custom URL prefix that WebActivityParse matches. Every member is a compile-time constant
 * except DEV_FAST_RUN, which is a mutable static flag.
 */
package com.ralbevo.vipmobile.phone.app.common;

/**
 * @description:常量
 */
public class Constans {
    public static final String SHOW_GUIDE = "show_guide";
    public static final String SETTING_USER_INFO_DATA = "UserInfo.USER_INFO_DATA";
    public static final String SETTING_LANGUAGE = "ja";
    public static final String SETTING_DEVICEID = "setting_deviceid";
    public static final String SETTING_BRAND_ID = "UserInfo.USER_INFO_BRAND_ID";
    public static final String FIRST_OPEN = "first_open";
    public static final String SETTING_API_HOST = "setting_api_host";
    // 开发快速运行: mobapi host type 4 then uses the fixed test host; the debug host screen turns it off
    public static boolean DEV_FAST_RUN = false;

    /**
     * The mobapi host codes run 1 to 4, and the green-day codes below reuse the same four values,
     * so an int alone doesn't show which service's host it names.
     */
    public static final int HOST_MOBAPI_PRODUCED = 1;
    public static final int HOST_MOBAPI_MOBRESOURCE = 2;
    public static final int HOST_MOBAPI_STAGE = 3;
    public static final int HOST_MOBAPI_MOBRESOURCE_TEST = 4;

    public static final int HOST_GREEN_DAY_PRODUCED = 1;
    public static final int HOST_GREEN_DAY_MOBRESOURCE = 2;
    public static final int HOST_GREEN_DAY_STAGE = 3;
    public static final int HOST_GREEN_DAY_MOBRESOURCE_TEST = 4;

    /**
     * Language ids are not contiguous: Chinese is 1 and Japanese is 4, so they can't be used as
     * array indexes.
     */
    public static final int LANGUAGE_ZH_CN_ID = 1;//中文
    public static final int LANGUAGE_JP_ID = 4;//日文

    /**
     * GREEN_DAY_DEVICE, DEVICE_PHONE and CLIENT_STATUS_NORMAL_USER all equal 1, and the two
     * platform codes are 2 and 3, so compare each only against its own group.
     */
    public static final int GREEN_DAY_DEVICE = 1;
    public static final int PLATFORM_ANDROID = 2;
    public static final int TAIPEI_PLATFORM_ANDROID = 3;
    public static final int DEVICE_PHONE = 1;
    public static final int CLIENT_STATUS_NORMAL_USER = 1;

    /**
     * The adult ids 1, 2 and 8 match BRAND_ID_TUTOR, BRAND_ID_RALBEVO and BRAND_ID_RALBEVO_JP. The
     * junior ids 3 and 4 match BRAND_ID_TUTOR_JR and BRAND_ID_RALBEVO_JR. BRAND_ID_TUTOR_NEW_JR
     * (33) is in neither array.
     */
    public static final int[] BRAND_ID_ADULTS = {1, 2, 8};//适用成人
    public static final int[] BRAND_ID_JRS = {3, 4};//适用少儿
    /**
     * Holds 2, 4 and 8, which are BRAND_ID_RALBEVO, BRAND_ID_RALBEVO_JR and BRAND_ID_RALBEVO_JP,
     * so the two tutor ids and 33 are not in it.
     */
    public static final int[] BRAND_ID = {2, 4, 8};
    public static final int BRAND_ID_TUTOR = 1;//tutor
    public static final int BRAND_ID_RALBEVO = 2;
    public static final int BRAND_ID_TUTOR_JR = 3;
    public static final int BRAND_ID_RALBEVO_JP = 8;
    public static final int BRAND_ID_TUTOR_NEW_JR = 33;
    public static final int BRAND_ID_RALBEVO_JR = 4;
    /**
     * The type values 100 and 101 lie outside every brand id declared here, so a type value can't
     * be mistaken for one of these brand ids.
     */
    public static final int BRAND_ID_TYPE_ADULT = 100;
    public static final int BRAND_ID_TYPE_JR = 101;

    /**
     * These continue from CLIENT_STATUS_NORMAL_USER (1), so client statuses run 1 to 5 with no
     * gaps.
     */
    public static final int CLIENT_STATUS_OUT_OF_DUE = 2;         //已过期
    public static final int CLIENT_STATUS_REGISTER = 3;         //预注册
    public static final int CLIENT_STATUS_NO_REGISTER = 4;        //未注册
    public static final int CLIENT_STATUS_NOT_START = 5;    //未开始

    //webview
    public static final String WEB_VIEW_URL = "ralbevo://ralbevo.phone/";

}
