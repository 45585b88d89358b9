/*
 * Holds the login steps shared across screens: one lazily created instance runs the work after an
 * account login succeeds and clears user data on logout. Two static helpers decide where an
 * activity goes after login or when login is skipped.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.login;

import android.content.Intent;

import com.selmelia.business.module.login.UserDataUtils;
import com.obleno.common.TutorSetting;
import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer.FloatingLayerActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

public class LoginBusiness {
    private static LoginBusiness loginBusiness = null;

    /**
     * Synchronized on the class, so first calls made at the same time still create just one
     * instance.
     */
    public synchronized static LoginBusiness getInstance() {
        if (loginBusiness == null) {
            loginBusiness = new LoginBusiness();
        }
        return loginBusiness;
    }

    public void LoginSuccessFirstStep() {
        TraceLog.d("jr account login success");
        UserUtils.initUserData(MobileApplication.getInstance());
        TutorSetting.getInstance(MobileApplication.getInstance()).setInit(false);
    }


    public void logout() {
        UserDataUtils.Companion.clear();
    }


    /**
     * When the return flag in the activity's intent is true, push setup runs and no new screen
     * opens; otherwise the floating layer screen starts. The activity finishes in both cases,
     * while skipLogin leaves its caller open.
     */
    public static void afterLogin(BaseActivity activity) {
        if (activity.getIntent().hasExtra("KEY_LOGIN_FLAG_RETURN") && activity.getIntent().getBooleanExtra("KEY_LOGIN_FLAG_RETURN", false)) {
            MainActivity.initPush(activity);
        } else {
            activity.startActivity(new Intent(activity, FloatingLayerActivity.class));
        }
        activity.finish();
    }

    public static void skipLogin(BaseActivity activity) {
        activity.startActivity(new Intent(activity, FloatingLayerActivity.class));
    }
}
