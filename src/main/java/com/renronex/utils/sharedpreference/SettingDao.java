package com.renronex.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store behind {@link SettingUtils}: one preferences file, values kept with the type they were
 * given (String, Boolean, Integer, Long or Float) and read back by the type of the default.
 */
public class SettingDao {
    private static final String NAME = "setting";
    private static SettingDao instance;
    private final SharedPreferences sp;

    private SettingDao(Context context) {
        this(context, NAME);
    }

    /** A store over the preferences file of this name. */
    protected SettingDao(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SettingDao getInstance(Context context) {
        if (instance == null) {
            instance = new SettingDao(context);
        }
        return instance;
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
        editor.apply();
    }

    public Object getData(String key, Object defValue) {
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

    /** Removes everything stored in this file. */
    public void clear() {
        sp.edit().clear().commit();
    }
}
