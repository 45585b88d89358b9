/*
 * Sends a cancel request whose payload is a JSON string built by the caller and reads back a list
 * of ClassResultData. setParams URL-encodes the JSON into the data field and takes the token from
 * the caller rather than from setting. dataHandler returns the parsed list, or null for a null
 * reply or a parse error.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.ClassResultData;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

public class SessionCancelClassTask extends HttpConnectTask {
    /**
     * The tag follows the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    public SessionCancelClassTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "session/1/cancel");
    }

    public void setParams(String json, String token){
        try {
            addParams("fromDevice", setting.getDeviceId());
            // UTF-8 is always supported in Java, but the checked exception still has to be caught.
            // If it were thrown, fromDevice would be the only field added.
            addParams("data", URLEncoder.encode(json, "UTF-8"));
            addParams("brandId", setting.getBrandId());
            addParams("token", token);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object dataHandler(Object data) {
        List<ClassResultData> reserverList = null;
        try {
            // The null check skips parsing, so a null reply returns null without any log line.
            if(data != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<ClassResultData>>() {
                }.getType();
                reserverList = gson.fromJson(data.toString(), type);
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Date parser error:" + e);
        }
        return reserverList;
    }
}
