/*
 * Opens the web evaluation page for one class session inside the shared web activity. The
 * overridden getUrl either sends a logged-out user to the login screen or builds the configured H5
 * address. That address carries a token built from the user, the app language and the session
 * number taken from the intent.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.integrateShop.IntegrateShopActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.web.WebActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.LegacyTreeCodeUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EvaluationWebActivity extends WebActivity {
    private static final String TAG = IntegrateShopActivity.class.getSimpleName();

    private static final String URL_SPILT = "?";
    private String sessionSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void parseIntent() {
        sessionSn = getIntent().getStringExtra("KEY_EVALUATION_SN_DATA");
    }

    @Override
    protected String getUrl() {
        // The session number is reread from the intent on every call, so the token carries the
        // current extra.
        parseIntent();
        LogUtils.i(TAG, "getUrl");
        String url = "";

        // A logged-out user gets the login screen with the return flag, and the method returns an
        // empty URL.
        if (!UserUtils.isLogin()) {
            LogUtils.e(TAG, "getUrl go to login page");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("KEY_LOGIN_FLAG_RETURN", true);
            startActivity(intent);
        } else {
            AppConfigData.JsonResultBean config = AppConfigUtils.getConfig();
            if (config != null && !TextUtils.isEmpty(config.getH5EvaluationURL())) {
                url = config.getH5EvaluationURL();
                // The token is joined with '&' when the URL already has a query, and with '?'
                // otherwise. For example, "eval?a=1" becomes "eval?a=1&token=...", "eval?" becomes
                // "eval?token=..." and "eval" becomes "eval?token=...".
                if (url.contains(URL_SPILT)) {
                    url = url + (url.endsWith(URL_SPILT) || url.endsWith("&") ? "" : "&") + getParameters();
                } else {
                    url = url + URL_SPILT + getParameters();
                }
            }
            LogUtils.i(TAG, " getUrl = ", url);
        }
        return url;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.evaluation_text_title);
    }

    private String getParameters() {
        String clientSn = UserUtils.getClientSn();
        // The plain token joins brand id, language id, client sn and session sn with '|', in that
        // order.
        String tokentemp = String.format("%s|%s|%s|%s", UserUtils.getBrandId(), getLanguageId(), clientSn, sessionSn);
        LogUtils.i(TAG, " getParameters time = ", tokentemp);
        String token = LegacyTreeCodeUtils.GetTree3Base64Encode(tokentemp);

        String urlDecodeToken = "";
        try {
            // URL-encoding keeps characters such as '+', '/' or '=' in the encoded token from
            // breaking the query string; if encoding fails, the parameter becomes just "token=".
            urlDecodeToken = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String parameter = String.format("token=%s", urlDecodeToken);
        LogUtils.i(TAG, " getParameters = ", parameter);
        return parameter;
    }

    private int getLanguageId() {
        // Maps the app language to the id put in the token: "ja" gives 3, while "zh-cn" and any
        // other value give 1.
        int languageId = 1;
        String lang = SettingUtils.getAPPLanguage(this);
        switch (lang) {
            case "ja":
                languageId = 3;
                break;
            case "zh-cn":
                languageId = 1;
                break;
        }
        return languageId;
    }
}
