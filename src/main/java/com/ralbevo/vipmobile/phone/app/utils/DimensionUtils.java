package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;

/**
 * Conversions between dp and px, and the screen density ("ratio") that image requests send.
 */
public class DimensionUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Density rounded to a whole ratio, at least 1 (e.g. 2 for xhdpi, 3 for xxhdpi).
     */
    public static int getRatio(Context context) {
        return Math.max(1, Math.round(getRatioByFloat(context)));
    }

    public static float getRatioByFloat(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
