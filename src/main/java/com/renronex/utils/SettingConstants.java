package com.renronex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the settings classes: typed reads from one preferences file, and writes that collect in
 * {@link #spEditor} until {@link #saveData()} commits them.
 */
public class SettingConstants {
    private static final String DEFAULT_NAME = "TutorSetting";

    private final SharedPreferences sp;
    protected SharedPreferences.Editor spEditor;

    public SettingConstants(Context context) {
        this(context, DEFAULT_NAME);
    }

    public SettingConstants(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        spEditor = sp.edit();
    }

    /** "" when the key is not stored. */
    public String read(String key) {
        return read(key, "");
    }

    public String read(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean readBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int readInteger(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long readLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void save(String key, String value) {
        spEditor.putString(key, value);
    }

    public void save(String key, boolean value) {
        spEditor.putBoolean(key, value);
    }

    public void save(String key, int value) {
        spEditor.putInt(key, value);
    }

    public void save(String key, long value) {
        spEditor.putLong(key, value);
    }

    /** Writes what the save calls collected. */
    public boolean saveData() {
        return spEditor.commit();
    }
}
