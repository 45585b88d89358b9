package com.ralbevo.vipmobile.phone.app.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type as account: mail address or (mainland) mobile number.
 */
public class CommonUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isPhoneNum(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text.trim()).matches();
    }
}
