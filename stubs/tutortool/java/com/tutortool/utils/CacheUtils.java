// Stand-in for the base library of the old HTTP layer: a local cache, connects to nothing.
package com.tutortool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replies kept by request URL, in the app's private preferences.
 */
public class CacheUtils {
    private static final String PREFS_NAME = "tutortool_cache";
    private static CacheUtils instance;

    private final SharedPreferences prefs;

    private CacheUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CacheUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CacheUtils(context);
        }
        return instance;
    }

    /** null when nothing is kept under key. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
