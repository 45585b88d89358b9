package com.selmelia.sessionroomlibrary.base;

import android.content.Context;

public class BaseUtils {

    /**
     * dp to whole pixels for the device density, e.g. 12 dp at density 2.0 gives 24.
     */
    public static int convertDpToPixelInteger(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
