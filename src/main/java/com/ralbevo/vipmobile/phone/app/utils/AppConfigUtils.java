/*
 * Stores the app configuration bean as JSON in shared preferences and reads it back. saveConfig
 * serializes the bean with Gson under the bean class's full name. getConfig reads it through
 * getData using that same key, so a read only returns stored values after a save.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

public class AppConfigUtils {

    private static final String TAG = AppConfigUtils.class.getSimpleName();
    /**
     * 正常
     */
    public static final String UPGRGRADE_STATE_NOMAL = "0";
    /**
     * 建议升级
     */
    public static final String UPGRGRADE_STATE_SUGGEST = "1";
    /**
     * 强制升级
     */
    public static final String UPGRGRADE_STATE_COMPEL = "2";
    /**
     * 建议升级（日本版）
     */
    public static final String UPGRGRADE_STATE_SUGGEST_JP = "3";
    /**
     * 强制升级（日本版）
     */
    public static final String UPGRGRADE_STATE_COMPEL_JP = "4";
    /**
     * true
     */
    public static final String VALUE_TRUE = "1";

    public static void saveConfig(AppConfigData.JsonResultBean t) {
        Gson gson = new Gson();
        String json = gson.toJson(t);
        LogUtils.i(TAG, " saveConfig json = ", json);
        // The key is the fully qualified class name, which getData also derives from its Class
        // argument, so renaming or moving the bean class leaves earlier saved JSON unreachable.
        SharedPreferencesUtils.getInstance(MobileApplication.getInstance())
                .setData(AppConfigData.JsonResultBean.class.getName(), json);
    }

    public static AppConfigData.JsonResultBean getConfig() {
        AppConfigData.JsonResultBean config = getData(AppConfigData.JsonResultBean.class);
        if (config == null) {
            // Falling back to a newly built bean means callers never receive null, even before the
            // first save or after a parse failure.
            config = new AppConfigData.JsonResultBean();
        }
        return config;
    }

    /**
     * Reads the stored JSON for the given class from shared preferences and parses it.
     * Returns null if nothing is stored or parsing fails.
     */
    public static <T extends BaseEntry> T getData(Class<T> tClass) {
        try {
            String value = SharedPreferencesUtils.getData(MobileApplication.getApplication(),
                    tClass.getName(), "");
            LogUtils.i(TAG, " getData value = ", value);
            // The empty default covers the case where no entry exists yet under the key.
            if (TextUtils.isEmpty(value))
                return null;
            Gson gson = new Gson();
            return gson.fromJson(value, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
