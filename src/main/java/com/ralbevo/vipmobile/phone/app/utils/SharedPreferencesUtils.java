package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;

import com.renronex.utils.sharedpreference.SettingDao;

/**
 * The app's own preferences file. Values keep the type they were given (String, Boolean, Integer,
 * Long or Float) and are read back by the type of the default, e.g.
 * getData(context, "show_guide", true) gives a Boolean.
 */
public class SharedPreferencesUtils extends SettingDao {
    private static final String NAME = "share_data";
    private static SharedPreferencesUtils instance;

    private SharedPreferencesUtils(Context context) {
        super(context, NAME);
    }

    public static synchronized SharedPreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtils(context);
        }
        return instance;
    }

    public static void setData(Context context, String key, Object value) {
        getInstance(context).setData(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(Context context, String key, T defValue) {
        return (T) getInstance(context).getData(key, defValue);
    }
}
