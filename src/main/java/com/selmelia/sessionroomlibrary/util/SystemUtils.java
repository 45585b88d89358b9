package com.selmelia.sessionroomlibrary.util;

import android.content.Context;

public class SystemUtils {

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
