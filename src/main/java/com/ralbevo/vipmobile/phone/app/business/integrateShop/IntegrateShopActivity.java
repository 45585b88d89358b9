/*
 * Builds the shop page address for the web view from a login token made of the signed-in client
 * number and a time one hour ahead, encoded through LegacyTreeCodeUtils. getUrl reads the client
 * number and calls decodeSn to build the token. It then stores the same token as a LoginInfo
 * cookie for the site host and appends it to the query string. When no user is signed in, it opens
 * LoginActivity with a return flag but does not return early, so a token is still built and the
 * URL returned.
 */
package com.ralbevo.vipmobile.phone.app.business.integrateShop;

import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.web.WebActivity;
import com.ralbevo.vipmobile.phone.app.utils.LegacyTreeCodeUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class IntegrateShopActivity extends WebActivity {

    private static final String URL = "https://www.eduhost.example/aspx/memberpoint/wechat/switch.html?fromwhere=app&LoginInfo=";

    @Override
    protected String getUrl() {
        LogUtils.i(TAG, "getUrl");
        String clientSn="";
        if (UserUtils.isLogin()){
            clientSn = UserUtils.getClientSn();
        }else {
            LogUtils.i(TAG,"getUrl go to login page");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("KEY_LOGIN_FLAG_RETURN", true);
            startActivity(intent);
        }
        String token = decodeSn(clientSn);
        setCookie(token);
        return URL + token;
    }

    /**
     * 在app端 设置cookie token
     */
    private void setCookie(String token) {
        // On API 20 and below, the CookieSyncManager has to exist before CookieManager is used, so
        // it is created first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("https://www.eduhost.example", getCookie(token));
        // Makes the cookie take effect at once: flush on API 21 and up, the older sync manager on
        // earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private String getCookie(String token) {
        String cookie = "";
        // The Secure attribute limits the cookie to HTTPS requests.
        String template = "LoginInfo=%s; Secure";
        cookie += String.format(template, token);
        return cookie;
    }

    private static final String TAG = IntegrateShopActivity.class.getSimpleName();

    // 生成 "客户ID号|一小时后的时间" 并编码为登录token
    private String decodeSn(String clientSn) {
        LogUtils.i(TAG, " decodeSn go to login page clientSn ", clientSn);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        GregorianCalendar calDue = new GregorianCalendar();
        // Adding one to HOUR_OF_DAY relies on lenient calendar rollover: at 23:40 the hour becomes
        // 24, which resolves to 00:40 on the next day. Seconds are zeroed, and the minute-level
        // format drops them anyway.
        calDue.set(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DATE),
                currentTime.get(Calendar.HOUR_OF_DAY) + 1, currentTime.get(Calendar.MINUTE), 0);
        SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String tmp = simple.format(calDue.getTime());
        LogUtils.i(TAG, " decodeSn time = ", tmp);
        // The encoded plain text is the client number, a pipe, then the expiry in yyyy/MM/dd HH:mm
        // form, using the default locale and time zone.
        String dateTime = clientSn + "|" + tmp;
        return LegacyTreeCodeUtils.GetTree3Base64Encode(dateTime);
    }
}
