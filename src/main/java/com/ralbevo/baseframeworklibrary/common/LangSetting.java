/*
 * Keeps the app's chosen display language as one of three codes, caching it in a static field
 * backed by a shared preferences entry. getLang fills the cache from preferences on first use;
 * when nothing is stored, it takes the code from the device locale through getDefaultLang.
 * getLangId and getLangLocale translate that code into a numeric id or a Locale. setLang replaces
 * the cache, applies the matching locale to the given context's resources and writes the code back
 * to preferences.
 */
package com.ralbevo.baseframeworklibrary.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LangSetting {
    private static final String LANG_SETTING_KEY = "LangSetting";

    public static final String SETTING_LANGUAGE_CN = "zh-cn";
    public static final int SETTING_LANGUAGE_CN_ID = 1;

    public static final String SETTING_LANGUAGE_TW = "zh-tw";
    public static final int SETTING_LANGUAGE_TW_ID = 2;

    public static final String SETTING_LANGUAGE_JP = "ja";
    public static final int SETTING_LANGUAGE_JP_ID = 4;

    /**
     * Cached language code; once it is non-empty, getLang stops reading preferences, and only
     * setLang changes it.
     */
    private static String langValue;


    /**
     * A default chosen here is cached but not written to preferences. It is therefore recomputed
     * from the device locale after a process restart, until setLang stores a choice.
     */
    public static String getLang(int brandId) {
        if (TextUtils.isEmpty(langValue)) {
            langValue = SharedPreferencesHelper.getSharedPreferences().getString(LANG_SETTING_KEY, "");
            TraceLog.i(langValue);

        }
        if (TextUtils.isEmpty(langValue)) {
            langValue = getDefaultLang(brandId);
        }
        TraceLog.d(" getLang langValue = " + langValue);
        return langValue;
    }

    /**
     * Any code other than zh-tw or ja, including an unexpected stored one, maps to the zh-cn id 1.
     */
    public static int getLangId(int brandId) {
        String lang = getLang(brandId);
        int langId;
        switch (lang) {
            case SETTING_LANGUAGE_TW:
                langId = SETTING_LANGUAGE_TW_ID;
                break;
            case SETTING_LANGUAGE_JP:
                langId = SETTING_LANGUAGE_JP_ID;
                break;
            case SETTING_LANGUAGE_CN:
            default:
                langId = SETTING_LANGUAGE_CN_ID;
                break;
        }
        TraceLog.d(" getLang langValue = " + langId);
        return langId;
    }

    public static Locale getLangLocale(int brandId) {
        String lang = getLang(brandId);
        Locale locale;
        switch (lang) {
            case SETTING_LANGUAGE_TW:
                locale = Locale.TAIWAN;
                break;
            case SETTING_LANGUAGE_JP:
                locale = Locale.JAPAN;
                break;
            case SETTING_LANGUAGE_CN:
            default:
                locale = Locale.CHINA;
                break;
        }
        return locale;
    }


    /**
     * Writes the locale into the resources' current configuration and pushes it with
     * updateConfiguration, so later lookups through these resources use it. commit then writes the
     * preference synchronously before returning.
     */
    public static void setLang(Context context, String lang) {
        TraceLog.d(" setLang langValue = " + langValue);
        langValue = lang;
        Resources resources = context.getResources();// 获得res资源对象
        Configuration config = resources.getConfiguration();// 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 应用用户选择语言
        Locale locale;
        switch (langValue) {
            case SETTING_LANGUAGE_TW:
                locale = Locale.TAIWAN;
                break;
            case SETTING_LANGUAGE_JP:
                locale = Locale.JAPAN;
                break;
            case SETTING_LANGUAGE_CN:
            default:
                locale = Locale.CHINA;
                break;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            config.setLocale(locale);
        }
        TraceLog.d(" setLang langValue = " + locale.toString());
        resources.updateConfiguration(config, dm);
        SharedPreferencesHelper.getSharedPreferencesEdit().putString(LANG_SETTING_KEY, lang).commit();
    }

    /**
     * Builds a code from the device locale: ja stays bare, and every other language gets its
     * lowercased country, so Chinese in China becomes zh-cn and English in the US becomes en-us. A
     * result other than ja, zh-cn or zh-tw is replaced by zh-tw for brand 3 and by zh-cn
     * otherwise, so en-us with brand 1 becomes zh-cn.
     */
    public static String getDefaultLang(int brandId) {
        Locale defaultLocale = Locale.getDefault();
        String lang = defaultLocale.getLanguage();
        if (!SETTING_LANGUAGE_JP.equals(lang)) {
            lang = lang + "-" + defaultLocale.getCountry().toLowerCase(Locale.ENGLISH);
        }
        TraceLog.i(lang);
        if (!lang.equals(SETTING_LANGUAGE_JP) && !lang.equals(SETTING_LANGUAGE_CN) && !lang.equals(SETTING_LANGUAGE_TW)) {
            if (brandId == 3) {
                lang = SETTING_LANGUAGE_TW;
            } else {
                lang = SETTING_LANGUAGE_CN;
            }
        }
        return lang;
    }
}
