/*
 * Sends handled errors and request logs to the crash-report SDK and masks password values before
 * they leave the app. init sets up the SDK, records the stream SDK version and, when an account is
 * stored, uses it as the user id. The reportIssue overloads turn a message, a Throwable, a path
 * with a StatusCode, or a failed Retrofit call into posted caught exceptions.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.CrashModule;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.selmelia.business.databean.login.UserDataBean;
import com.selmelia.sessionroommodule.Connection;
import com.tutortool.base.StatusCode;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;

public class IssueReport {

    /**
     * Masking is triggered by this exact, case-sensitive substring, so "Password" is left as it
     * is.
     */
    private static final String PASSWORD_KEY = "password";
    /**
     * The first %s is the request URL and the second is the masked request body.
     */
    private static final String REPORT_LOG = " request onFailure http link = %s ,body = %s ";

    /**
     * 腾讯bug日志初始化
     *
     * @param context
     */
    public static void init(Context context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
        CrashModule.getInstance().init(context, true, null);
        setStreamSdk(context);
        // Empty when no user data is stored, so no user id is set here.
        String userId = getUserId();
        if (!TextUtils.isEmpty(userId)) {
            setUserId(userId);
        }
        LogUtils.w("IssueReport", " CrashReport initBugReport " + CrashModule.hasInitialized());
    }

    public static void reportIssue(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.contains(PASSWORD_KEY)) {
            msg = replacePwd(msg);
        }
        // The text is wrapped in a new Throwable so it can go through the caught-exception
        // channel; its stack trace points at this method.
        Throwable throwable = new Throwable(msg);
        CrashReport.postCatchedException(throwable);
    }

    public static void reportIssue(Throwable ex) {
        CrashReport.postCatchedException(ex);
    }

    public static void reportIssue(String path, StatusCode statusCode) {
        Gson gson = new Gson();
        String msg = gson.toJson(statusCode);
        // The StatusCode appears in the message as its Gson JSON form, after the path.
        String errorMsg = String.format(" path = %s msg = %s", path, msg);
        Throwable throwable = new Throwable(errorMsg);
        CrashReport.postCatchedException(throwable);
    }

    public static void reportIssue(Call call, Throwable t) {
        // The log line is skipped when the call, request or URL is null, but the Throwable is
        // still posted.
        if (call != null
                && call.request() != null
                && call.request().url() != null) {
            // The body is masked before it is logged, e.g. account=a&password=x becomes
            // account=a&******.
            String log = String.format(REPORT_LOG, call.request().url().toString(), replacePwd(getBodyString(call)));
            log(log);
        }
        CrashReport.postCatchedException(t);
    }

    public static void setUserId(String userId) {
        LogUtils.i("IssueReport ", " setUserId=",userId);
        CrashReport.setUserId(userId);
    }

    public static void log(String log) {
        BuglyLog.i(" request link ", log);
    }

    /**
     * 获取请求参数
     *
     * @param call
     * @return
     */
    private static String getBodyString(Call call) {
        String bodyString;
        try {
            RequestBody body = call.request().body();
            if (body == null) {
                return " body is null ";
            }
            Buffer buffer = new Buffer();
            // The body is copied into an okio Buffer and decoded as UTF-8; an IOException while
            // writing gives an empty string.
            body.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");

            bodyString = buffer.readString(charset);
        } catch (IOException e) {
            bodyString = "";
            e.printStackTrace();
        }
        return bodyString;
    }

    private static String replacePwd(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if(msg.contains(PASSWORD_KEY)) {
                //匹配一般  使用正则表达式进行过滤
                String reg = "password=([^&]+)";
                // Each match covers "password=" and its value up to the next "&", and replaceAll
                // turns every such pair into "******".
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(msg);
                // Without a "password=value" match, e.g. {"id":1,"password":"x"}, everything from
                // the first "password" to the end becomes "**", giving {"id":1,"**.
                if(matcher.find()) {
                    msg = matcher.replaceAll("******");
                }else {
                    //匹配到了password但是正则表达式，没有匹配到，可能密码为null  做一个简单过滤
                    msg = msg.replace(msg.substring(msg.indexOf(PASSWORD_KEY), msg.length()), "**");
                }
            }
        }
        return msg;
    }

    private static void setStreamSdk(Context context) {
        CrashReport.putUserData(context, "StreamSDKversion", Connection.readVersion());
    }

    private static String getUserId() {
        UserDataBean.Data userInfoData = UserUtils.getUserData();
        String userId = "";
        if (userInfoData != null) {
            // The account string serves as the user id; a null account counts as empty in init.
            userId = userInfoData.getAccount();
        }
        return userId;
    }
}
