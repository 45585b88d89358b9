/*
 * Answers three environment questions for an activity or context: whether the device counts as a
 * tablet, whether a network is up, and which locale the app's resources should use. isTabletDevice
 * reads the screen-size bits and the display density, isInternetConnect asks ConnectivityManager,
 * and updateLanguage rewrites the resources' configuration in place.
 */
package com.selmelia.sessionroomlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class RenroNexUtils {
    final static String TAG = "RenroNexUtils";
    /**
     * Returns true only when both tests pass: a large or extra-large size bucket and a density in
     * the listed set. For example, a large screen at DENSITY_XXHIGH returns false, and a
     * normal-size screen returns false without reading the metrics at all.
     */
    public static boolean isTabletDevice(Activity activity) {
        // Screen size XLARGE
        boolean xlarge = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == 4);
        // Screen size LARGE
        boolean large =  ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                ==  (3));

        if (xlarge || large) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The density is read from the default display's metrics, so the activity must already
            // have a window manager.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            LogUtil.d(TAG, "densityDpi=" + metrics.densityDpi);
            // Only these densities count as a tablet
            return metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_TV
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH;
        }
        return false;
    }
    public static boolean isInternetConnect(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as connected; with no active network,
        // getActiveNetworkInfo gives null and the result is false.
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Only the language part of each listed locale is compared, so "zh" selects Locale.CHINA.
     * Null, empty or unlisted codes such as "fr" fall back to Locale.getDefault().
     */
    public static void updateLanguage(Context context, String language) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (TextUtils.isEmpty(language)) {
            config.locale = Locale.getDefault();
        } else  if (language.equals(Locale.CHINA.getLanguage())) {
            config.locale = Locale.CHINA;
        } else if(language.equals(Locale.TAIWAN.getLanguage())) {
            config.locale = Locale.TAIWAN;
        } else if (language.equals(Locale.ENGLISH.getLanguage())) {
            config.locale = Locale.ENGLISH;
        } else if (language.equals(Locale.JAPAN.getLanguage())) {
            config.locale = Locale.JAPAN;
        }  else if (language.equals(Locale.KOREA.getLanguage())) {
            config.locale = Locale.KOREA;
        } else {
            config.locale = Locale.getDefault();
        }
        // The Configuration from getConfiguration is changed in place and then pushed back with
        // updateConfiguration, so later resource lookups through this Resources use the new
        // locale.
        res.updateConfiguration(config, dm);
    }
}
