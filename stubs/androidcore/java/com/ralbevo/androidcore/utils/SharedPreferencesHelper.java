// Stand-in for the maker's core library (com.ralbevo.androidcore): the library's own preferences
// file, with objects kept as Gson JSON.
package com.ralbevo.androidcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPreferencesHelper {
    private static final String NAME = "androidcore";
    private static final Gson GSON = new Gson();

    public static SharedPreferences getSharedPreferences() {
        return CoreManager.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** A new editor on every call, as SharedPreferences.edit() gives. */
    public static SharedPreferences.Editor getSharedPreferencesEdit() {
        return getSharedPreferences().edit();
    }

    public static void saveObject(String key, Object value) {
        getSharedPreferencesEdit().putString(key, GSON.toJson(value)).commit();
    }

    /** Null when nothing is stored under the key. */
    public static <T> T getObject(String key, Class<T> classOfT) {
        String json = getSharedPreferences().getString(key, null);
        return json == null ? null : GSON.fromJson(json, classOfT);
    }
}
