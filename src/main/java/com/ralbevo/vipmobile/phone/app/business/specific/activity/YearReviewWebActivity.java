/*
 * Builds the address of a web evaluation page opened inside WebActivity. getUrl first reads the
 * intent extra. If no user is logged in, it starts LoginActivity and returns an empty string.
 * Otherwise it appends a token parameter to the evaluation URL from the app config. The token
 * comes from getParameters, which joins the brand id, a language id from getLanguageId and the
 * client SN, encodes that with LegacyTreeCodeUtils and then URL-encodes it.
 */
package com.ralbevo.vipmobile.phone.app.business.specific.activity;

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

/**
 * H5評測Activity
 */
public class YearReviewWebActivity extends WebActivity {
    /**
     * Generate TAG
     */
    private static final String TAG = IntegrateShopActivity.class.getSimpleName();

    /**
     * URL分隔字元
     */
    private static final String URL_SPILT = "?";

    /**
     * 評測SN
     */
    private String sessionSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 處理intent解析及傳值
     */
    private void parseIntent() {
        sessionSn = getIntent().getStringExtra("KEY_EVALUATION_SN_DATA");
    }

    @Override
    protected String getUrl() {
        parseIntent();
        LogUtils.i(TAG, "getUrl");
        // Stays empty when the user is not logged in, the config is missing or the evaluation URL
        // is empty, so the caller receives "" in each of those cases.
        String targetUrl = "";
        if (!UserUtils.isLogin()) {
            LogUtils.e(TAG, "getUrl go to login page");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("KEY_LOGIN_FLAG_RETURN", true);
            // LoginActivity is started on top of this screen, and getUrl still returns the empty
            // string after starting it.
            startActivity(intent);
        } else {
            // 获取APP設定
            AppConfigData.JsonResultBean appConfig = AppConfigUtils.getConfig();
            if (appConfig != null && !TextUtils.isEmpty(appConfig.getH5EvaluationURL())) {
                String url = appConfig.getH5EvaluationURL();
                // If a query string already exists, "&" is added unless the URL already ends in
                // "?" or "&". For example, "...?a=1" becomes "...?a=1&token=...", while "...?"
                // becomes "...?token=...".
                if (url.contains(URL_SPILT)) {
                    targetUrl = url + (url.endsWith(URL_SPILT) || url.endsWith("&") ? "" : "&") + getParameters();
                } else {
                    // Without a query string, "?" starts one, so "...page" becomes
                    // "...page?token=...".
                    targetUrl = url + URL_SPILT + getParameters();
                }
            }
            LogUtils.i(TAG, " getUrl = ", targetUrl);
        }
        return targetUrl;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.evaluation_text_title);
    }

    /**
     * 取出評測所需要的參數
     *
     * @return token參數字串
     */
    private String getParameters() {
        String clientSn = UserUtils.getClientSn();
        // 品牌Id、語言id、userSN，格式為：品牌Id|語言id|userSN
        String tokentemp = String.format("%s|%s|%s", UserUtils.getBrandId(), getLanguageId(), clientSn);
        LogUtils.i(TAG, " getParameters time = ", tokentemp);

        // 加密後的token可能含有"+"等影響網址的字元，需要再作一次urlencode
        String token = LegacyTreeCodeUtils.GetTree3Base64Encode(tokentemp);
        String urlDecodeToken = "";
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch branch is not
            // expected to run. If it did, the parameter would be "token=" with an empty value.
            urlDecodeToken = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Token
        String parameter = String.format("token=%s", urlDecodeToken);
        LogUtils.i(TAG, " getParameters = ", parameter);
        return parameter;
    }

    private int getLanguageId(){
        String lang = SettingUtils.getAPPLanguage(this);
        // Starts at 1, so "zh-cn" and every language other than "ja" give 1, and only "ja" gives
        // 3.
        int langId = 1;
        switch (lang) {
            case "ja":
                langId = 3;
                break;
            case "zh-cn":
                langId = 1;
                break;
            default:
                break;
        }
        return langId;
    }
}
