/*
 * Builds the session/1/customerAttend request from the brand, token, session serial and client
 * serial, and returns the response unparsed from dataHandler.
 */
package com.obleno.common.task;

import android.content.Context;

import com.renronex.connect.HttpConnectTask;
import com.obleno.common.TutorSetting;

public class CustomerAttend extends HttpConnectTask {

    private final String TAG = "CustomerAttend";

    public CustomerAttend(Context context) {
        super(context);
        setUrl(TutorSetting.getApiHost() + "session/1/customerAttend");
    }

    public void setParams(String sessionSn) {
        addParams("brandId", TutorSetting.getBrandId());
        addParams("token", TutorSetting.getUserData().getToken());
        addParams("sessionSn", sessionSn);
        addParams("clientSn", TutorSetting.getClientSn());
    }

    @Override
    public Object dataHandler(Object src) {
        // Nothing is parsed, so callers get the raw response object exactly as it was passed in.
        return src;
    }
}
