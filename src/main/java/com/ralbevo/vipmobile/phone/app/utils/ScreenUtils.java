package com.ralbevo.vipmobile.phone.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels. initScreen records the size of the first screen shown; until then the
 * system display metrics are used.
 */
public class ScreenUtils {

    private static int width;
    private static int height;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static int getWidth() {
        return width > 0 ? width : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return height > 0 ? height : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
