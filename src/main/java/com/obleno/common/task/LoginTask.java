/*
 * Sends an account and password to the login endpoint and keeps the user only when the reply
 * approves the login. dataHandler parses the reply into UserInfoData and URL-encodes the client
 * serial number. Later tasks add this stored value directly as their clientSn field. Only when
 * approve is true is the user saved in the shared setting and returned; every other path yields
 * null.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.UserInfoData;

import java.net.URLEncoder;

public class LoginTask extends HttpConnectTask {
    public String TAG = "LoginTask";
    UserInfoData userInfoData;

    public LoginTask(Context context){
        super(context);
        setUrl(setting.getApiHost() + "user/2/login");
        // Unlike the other tasks in this package, this one selects request method 2 from the base
        // class.
        setMethod(2);
    }
    public void setParams(String account, String password) {
        // The device id and brand come from setting; only the account and password are supplied by
        // the caller.
        addParams("deviceId", setting.getDeviceId());
        addParams("brandId", setting.getBrandId());
        addParams("account", account);
        addParams("password", password);
    }
    @Override
    public Object dataHandler(Object data) {
        // The response carries the session token, so its body is not logged.
        SDKLog.d(TAG, "responseData received");
        try {
            Gson gson = new Gson();
            userInfoData = gson.fromJson(data.toString(), UserInfoData.class);
            // clientSn is encoded only when present, and URLEncoder turns a space into "+" and "/"
            // into "%2F".
            if(userInfoData.clientSn != null)
                userInfoData.clientSn = URLEncoder.encode(userInfoData.clientSn, "UTF-8");
            SDKLog.d(TAG, "account= " + userInfoData.account);
            SDKLog.d(TAG, "webSite= " + userInfoData.webSite);
            // Only approved logins are stored and returned
            if(userInfoData.approve) {
                // The user is placed in setting first and saved afterwards, so the saved copy
                // holds the encoded clientSn.
                setting.setUserInfo(userInfoData);
                setting.saveData();
                return userInfoData;
            }
        }catch (Exception e){
            SDKLog.e(TAG, "LoginTask parser error:" + e);
            return null;
        }
        // Reached when approve is false, so a rejected login returns null just as a parse failure
        // does.
        return null;
    }
}
