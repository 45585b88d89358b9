/*
 * Checks the app's saved language and the device locale for Japanese, and reads the saved language
 * code.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.app.MobileApplication;

import java.util.Locale;

public class LangUtils {
    public static boolean isJapan(Context context) {
        String lan = SettingUtils.getAPPLanguage(context);
        // Exact match on "ja"; a null or empty saved value gives false.
        return TextUtils.isEmpty(lan) ? false : lan.equals("ja");
    }

    public static boolean isSystemJapan() {
        // Substring check on the default locale's language code rather than an exact match.
        return Locale.getDefault().getLanguage().contains("ja");
    }

    public static String getMobLanguage(Context context) {
        // Falls back to the application instance when context is null.
        return SettingUtils.getAPPLanguage(context == null ? MobileApplication.getInstance() : context);
    }
}
