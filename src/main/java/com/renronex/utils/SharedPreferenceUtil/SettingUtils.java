/*
 * Reads and writes app settings through SettingDao and turns the stored language choice into the
 * codes other parts of the app use. Every language method first loads KEY_LANGUAGE_SETTING with ""
 * as the default. Each then maps it to an ID, tag, Locale or flag. All but getLanTransToID compare
 * the value only with the country codes of Locale.CHINA and Locale.TAIWAN.
 */
package com.renronex.utils.SharedPreferenceUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class SettingUtils {

    /**
     * Hands the value straight to SettingDao.setData under KEY, so which value types are accepted
     * is up to SettingDao.
     */
    public static void setData(Context context, String KEY, Object object) {
        SettingDao mgr = SettingDao.getInstance(context);
        mgr.setData(KEY, object);
    }

    /**
     * The cast to T is unchecked, and defObj's static type is what fixes T. If the stored object's
     * type differs, the ClassCastException appears at the caller's assignment, not here.
     */
    public static <T> T getData(Context context, String KEY, T defObj) {
        SettingDao mgr = SettingDao.getInstance(context);
        return (T) mgr.getData(KEY, defObj);
    }


    public final static String IS_SHOW_TIPS = "isShowTips";//是否显示中文提示

    /** 客户端选择 语言地区 */
    public static final String KEY_LANGUAGE_SETTING = "SETTING_LANGUAGE_V2";
    /** 语言参数：System */
    public static final String SETTING_LANGUAGE_SYSTEM = "SYSTEM";
    /** 语言参数：日文 */
    public static final String SETTING_LANGUAGE_JP = "JP";
    /** 语言参数：台语 */
    public static final String SETTING_LANGUAGE_TW = "TW";
    /** 语言参数：中文 */
    public static final String SETTING_LANGUAGE_ZH = "zh";
    /** 语言参数：英文 */
    public static final String SETTING_LANGUAGE_EN     = "en";
    /** 语言参数：零时条目 */
    public static final String            KEY_LANGUAGE_ISJAPAN    = "isJapan";
    public static final String            KEY_LANGUAGE_ISTAIWAN   = "isTaiwan";

    /** App支持的语言: 中文简体 */
    public static final String SETTING_LANGUAGE_CN = "CN";
    /** App支持的语言: 中文简体 */
    public static final String SETTING_LANGUAGE_ZH_CN = "CN";
    /** App支持的语言: 中文繁体 */
    public static final String SETTING_LANGUAGE_ZH_TW = "TW";

    /** 中文简体ID */
    public static final int LANGUAGE_ZH_CN_ID = 1;
    /** 中文繁体ID */
    public static final int LANGUAGE_ZH_TW_ID = 2;
    /** 日语ID */
    public static final int LANGUAGE_ZH_JR = 4;

    /**
     * 根据当前语言条目，转成相对应的語言ID
     */
    public static int getLanTransToID(Context context) {
        // Mapping: empty setting gives 1, "JP" gives 4, "en" gives 3, "CN" gives 1, "TW" gives 2.
        // Any other stored value falls through to the system locale: country CN gives 1, TW
        // gives 2, anything else 3.
        int lanID = LANGUAGE_ZH_CN_ID; // 默认简体中文

        // An empty result skips the switch entirely and keeps the initial lanID.
        String language = getData(context, SettingUtils.KEY_LANGUAGE_SETTING, "");

        if (!TextUtils.isEmpty(language)) {

            switch (language) {
                case SettingUtils.SETTING_LANGUAGE_JP:
                    return LANGUAGE_ZH_JR;
                case SettingUtils.SETTING_LANGUAGE_EN:
                    // "en" leaves the switch here and falls to the assignment of 3 below. Stored
                    // values "zh" and "SYSTEM" take the default branch instead.
                    break;
                case SettingUtils.SETTING_LANGUAGE_CN:
                    return LANGUAGE_ZH_CN_ID;
                case SettingUtils.SETTING_LANGUAGE_TW:
                    return LANGUAGE_ZH_TW_ID;
                default:
                    // 默认看系统包裡獲取語言
                    Locale locale = context.getResources().getConfiguration().locale;

                    // Only the country is compared, so a system locale of en_CN returns 1 just as
                    // zh_CN does.
                    if (locale.getCountry().equals(Locale.CHINA.getCountry())) {
                        return LANGUAGE_ZH_CN_ID;
                    }
                    if (locale.getCountry().equals(Locale.TAIWAN.getCountry())) {
                        return LANGUAGE_ZH_TW_ID;
                    }

                    break;
            }

            // 英文及其他系统语言
            lanID = 3;
        }

        return lanID;
    }

    /**
     * 根据当前语言条目，转成相对应的語言
     */
    public static String getAPPLanguage(Context context) {
        // Any non-empty value other than "CN" or "TW", including "en", "JP" or "SYSTEM", returns
        // "JP"; an empty value returns "CN".
        String language = getData(context, SettingUtils.KEY_LANGUAGE_SETTING, "");
        Log.d("lang", "Locale.getCountry: " + language);
        if (!TextUtils.isEmpty(language)) {
            // Support language bewteen Chinese and Japanese
            if (!Locale.CHINA.getCountry().equals(language)) {
                if (Locale.TAIWAN.getCountry().equals(language)) {
                    return "TW";
                }
                return "JP";
            } else {
                return "CN";
            }
        }
        return "CN";
    }

    public static String getServerAPPLanguage(Context context) {
        // Uses the same branching as getAPPLanguage: "zh-cn" for an empty value or "CN", "zh-tw"
        // for "TW", and "ja" for everything else.
        String language = getData(context, SettingUtils.KEY_LANGUAGE_SETTING, "");
        if (!TextUtils.isEmpty(language)) {
            // Support language bewteen Chinese and Japanese
            if (!Locale.CHINA.getCountry().equals(language)) {
                if (Locale.TAIWAN.getCountry().equals(language)) {
                    return "zh-tw";
                }
                return "ja";
            } else {
                return "zh-cn";
            }
        }
        return "zh-cn";
    }

    /**
     * 根据当前语言条目，转成相对应的語言
     */
    public static int getGreenDayLanguage(Context context) {
        // Returns 1 for an empty value or "CN", 2 for "TW" and 4 for anything else, so "en" gives
        // 4 here. The system locale is not consulted.
        String language = getData(context, SettingUtils.KEY_LANGUAGE_SETTING, "");
        if (!TextUtils.isEmpty(language)) {
            // Support language bewteen Chinese and Japanese
            if (!Locale.CHINA.getCountry().equals(language)) {
                if (Locale.TAIWAN.getCountry().equals(language)) {
                    return 2;
                }
                return 4;
            } else {
                return 1;
            }
        }
        return 1;
    }

    /**
     * 根据当前语言条目，转成相对应的語言
     */
    public static Locale getAppLanguage(Context context) {
        // Maps to Locale.CHINA, Locale.TAIWAN or, for any other non-empty value, Locale.JAPAN. The
        // result follows the stored setting, not the device configuration.
        String language = getData(context, SettingUtils.KEY_LANGUAGE_SETTING, "");
        if (!TextUtils.isEmpty(language)) {
            // Support language bewteen Chinese and Japanese
            if (!Locale.CHINA.getCountry().equals(language)) {
                if (Locale.TAIWAN.getCountry().equals(language)) {
                    return Locale.TAIWAN;
                }
                return Locale.JAPAN;
            } else {
                return Locale.CHINA;
            }
        }
        return Locale.CHINA;
    }

    public static boolean isCN(Context context) {
        String language = getData(context, SettingUtils.KEY_LANGUAGE_SETTING, "");
        // Both Chinese variants count, so "TW" returns true just as "CN" or an empty setting does,
        // while "en" or "JP" returns false.
        if(TextUtils.isEmpty(language) || Locale.CHINA.getCountry().equals(language) || Locale.TAIWAN.getCountry().equals(language)){
            return true;
        }
        return false;
    }

}
