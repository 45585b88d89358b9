/*
 * Intercepts WebView URLs that carry the app's custom scheme prefix and, when such a URL also
 * mentions login, replaces the current screen with LoginActivity.
 */
package com.ralbevo.vipmobile.phone.app.business.web;

import android.app.Activity;
import android.content.Intent;

import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.common.Constans;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;

/**
 * 解析拦截WebView单独Activity跳转
 */
public class WebActivityParse {

    private static Activity activity;
    private static int LOGIN = 1;
    private static int UNLOGIN = 0;
    /**
     * Returns true when url contains Constans.WEB_VIEW_URL, so the caller can treat the URL as
     * handled; any other URL returns false and changes nothing. A null url throws
     * NullPointerException from contains.
     */
    public static boolean parseUrl(BaseActivity activityParam, String url) {

        if (url.contains(Constans.WEB_VIEW_URL)) {
            // The activity has to be stored before addParams runs, because addParams reads only
            // this static field.
            activity = activityParam;
            addParams(url);
            return true;
        }
        return false;
    }

    /**
     * Matches on a plain substring, so "login" anywhere in the URL starts LoginActivity and
     * finishes the stored activity; the url comes back unchanged and parseUrl ignores it.
     */
    public static String addParams(String url) {
        if (url.contains("login")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
        return url;
    }
}
