// Stand-in for the push server library: the base of its settings, typed reads from its own preferences
// file and writes that collect until saveData() commits them.
package com.selmelia.pushserverlibrary.base;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingConstants {
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    public SettingConstants(Context context) {
        sp = context.getSharedPreferences("PushSetting", Context.MODE_PRIVATE);
        editor = sp.edit();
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

    public void save(String key, String value) {
        editor.putString(key, value);
    }

    public void save(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public boolean saveData() {
        return editor.commit();
    }
}
