/*
 * Static helpers that store and read preference values through SettingDao and derive the app's
 * language from the value saved under KEY_LANGUAGE_SETTING. Every language method applies the same
 * test: an empty value or the language code of Locale.CHINA ("zh") means simplified Chinese, and
 * any other stored value means Japanese.
 */
package com.renronex.utils.sharedpreference;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Setting Utils
 *
 */
public class SettingUtils {

    public static final String KEY_LANGUAGE_SETTING = "SETTING_LANGUAGE";

    public static final String KEY_LANGUAGE_ISJAPAN = "isJapan";

    /**
     * Key set in preferences key
     */
    public static final String IS_SHOW_TIPS = "isShowTips";
    public static final String KEY_FREE_LECTURE_WATCHED = "key_free_lecture_watched";
    public static final String SETTING_LANGUAGE_SYSTEM = "SYSTEM";
    public static final String SETTING_LANGUAGE_JP = "ja";
    public static final String SETTING_LANGUAGE_CN = "zh-cn";
    /**
     * Numeric language IDs returned by getAPPLanguageForGreenDay, alongside the string codes
     * above.
     */
    public static final int LANGUAGE_ZH_CN_ID = 1;
    public static final int LANGUAGE_JP_ID = 4;

    /**
     * 缓存数据
     */
    public static void setData(Context context, String KEY, Object value) {
        SettingDao.getInstance(context).setData(KEY, value);
    }

    /**
     * Returns whatever SettingDao yields for KEY, with an unchecked cast to the type of defData,
     * so the caller's T must match the stored value's type.
     */
    public static <T> T getData(Context context, String KEY, T defData) {
        return (T) SettingDao.getInstance(context).getData(KEY, defData);
    }

    /**
     * 返回语言代码："zh-cn"：中文，"ja"：日文
     */
    public static String getAPPLanguage(Context context) {
        // Example: nothing stored gives "" and so "zh-cn"; a stored "ja" fails both tests and
        // gives "ja".
        String lang = getData(context, KEY_LANGUAGE_SETTING, "");
        return (TextUtils.isEmpty(lang) || Locale.CHINA.getLanguage().equals(lang)) ? SETTING_LANGUAGE_CN : SETTING_LANGUAGE_JP;
    }

    /**
     * Same test as getAPPLanguage but yields 1 for Chinese and 4 for Japanese.
     */
    public static int getAPPLanguageForGreenDay(Context context) {
        String lang = getData(context, KEY_LANGUAGE_SETTING, "");
        return (TextUtils.isEmpty(lang) || Locale.CHINA.getLanguage().equals(lang)) ? LANGUAGE_ZH_CN_ID : LANGUAGE_JP_ID;
    }

    public static Locale getAppLanguage(Context context) {
        String lang = getData(context, KEY_LANGUAGE_SETTING, "");
        return (TextUtils.isEmpty(lang) || Locale.CHINA.getLanguage().equals(lang)) ? Locale.CHINA : Locale.JAPAN;
    }

    /**
     * 返回制定语言的名称
     */
    public static String getLanguage(Context context) {
        String lang = getData(context, KEY_LANGUAGE_SETTING, "");
        return (TextUtils.isEmpty(lang) || Locale.CHINA.getLanguage().equals(lang)) ? "简体中文" : "日本語";
    }

    /**
     * 是否是中文
     */
    public static boolean isCN(Context context) {
        String lang = getData(context, KEY_LANGUAGE_SETTING, "");
        // The other language methods map this same condition to their own return values.
        return TextUtils.isEmpty(lang) || Locale.CHINA.getLanguage().equals(lang);
    }

}
