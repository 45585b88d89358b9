/*
 * Builds a web address carrying a token for the current user. getUrl appends "token=" plus the
 * value from getParameters. That value joins the brand id, language id and client number with "|",
 * passes the result through LegacyTreeCodeUtils.GetTree3Base64Encode, and URL-encodes it.
 */
package com.ralbevo.vipmobile.phone.app.business.specific.activity;

import android.content.Context;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.app.utils.LegacyTreeCodeUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class YearReviewUtils {
    private static final String URL_SPILT = "?";
    private static String ENTER_TIME_KEY;
    private static final int NEW_YEAR_KEY = 2;
    private final static String TAG = YearReviewUtils.class.getSimpleName();

    /**
     * 在地址后附加 token 参数（品牌|语言|客户编号 经 TREE3 加密）
     */
    public static String getUrl(Context context,String url) {
        String completeUrl;
        // Adds "?" only when the address does not already end with one. So "x" becomes
        // "x?token=T", and "x?" also becomes "x?token=T".
        if (url.endsWith(URL_SPILT)){
            completeUrl = url + getParameters(context);
        } else {
            completeUrl = url + URL_SPILT + getParameters(context);
        }
        LogUtils.i(TAG, "getUrl = " + completeUrl);
        return completeUrl;
    }

    private static String getParameters(Context context) {
        // For brand 5, Japanese and client 123, the plain value is "5|3|123".
        String tokentemp = String.format("%s|%s|%s",UserUtils.getBrandId(), getLanguageId(context), UserUtils.getClientSn()) ;
        LogUtils.i(TAG, " getParameters time = ", tokentemp );

        String token = LegacyTreeCodeUtils.GetTree3Base64Encode(tokentemp);
        String urlDecodeToken = "";
        try {
            // URL encoding escapes any reserved characters the encoded token contains. If UTF-8
            // were unsupported, the token would stay empty.
            urlDecodeToken = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String parameter = String.format("token=%s", urlDecodeToken);

        LogUtils.i(TAG, " getParameters = ", parameter);

        return parameter;
    }

    private static int getLanguageId(Context context) {
        // "ja" maps to 3, while "zh-cn" and every other language fall back to 1.
        String lang = SettingUtils.getAPPLanguage(context);
        int langId = 1;
        switch (lang) {
            case "zh-cn"://中文
                langId = 1;
                break;
            case "ja"://日文
                langId = 3;
                break;
        }
        return langId;
    }

}
