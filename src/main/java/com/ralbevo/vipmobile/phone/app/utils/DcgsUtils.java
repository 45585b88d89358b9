/*
 * Builds a message from two completion flags stored in shared preferences, each defaulting to true
 * when absent. Both incomplete gives code_error_100210, only the level flag false gives
 * code_error_100209, only the other flag false gives code_error_100208, and when both are complete
 * the flags are logged and an empty string is returned.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;

public class DcgsUtils {

    public static String dcgsMsg(){
        Boolean isDcgsTestComplete = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "isDcgsTestComplete", true);
        Boolean isLevelTestComplete = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "isLevelTestComplete", true);
        String msg;
        if (!isDcgsTestComplete && !isLevelTestComplete) {
            msg = MobileApplication.getApplication().getResources().getString(R.string.code_error_100210);
        } else if (!isLevelTestComplete) {
            msg = MobileApplication.getApplication().getResources().getString(R.string.code_error_100209);
        } else if (!isDcgsTestComplete) {
            msg = MobileApplication.getApplication().getResources().getString(R.string.code_error_100208);
        } else {
            LogUtils.i("DcgsUtils", "isLevelTestComplete = " + isLevelTestComplete + "; isDcgsTestComplete = " + isDcgsTestComplete);
            msg = "";
        }
        return msg;
    }
}
