package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file. Values keep the type they were given (String, Boolean, Integer,
 * Long or Float) and are read back by the type of the default, e.g.
 * getData(context, "show_guide", true) gives a Boolean.
 */
public class SharedPreferencesUtils {
    private static final String NAME = "share_data";
    private static SharedPreferencesUtils instance;
    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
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

    public static <T> T getData(Context context, String key, T defValue) {
        return (T) getInstance(context).getData(key, defValue);
    }

    public void setData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    private Object getData(String key, Object defValue) {
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /** Removes everything the app stored here. */
    public void clear() {
        sp.edit().clear().commit();
    }
}
