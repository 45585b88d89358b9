/*
 * Fetches consultant feedback for one session from the getConsultantFeeback endpoint. The reply is
 * expected to be a JSON array and is parsed into a list of ConsultantFeedbackData. The caller
 * passes the session serial to setParams, and the stored user info supplies clientSn and token.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.ConsultantFeedbackData;

import java.util.ArrayList;

public class GetConsultantFeedbackTask extends HttpConnectTask {


    private final String TAG = "GetConsultantFeedbackTask";
    private ArrayList<ConsultantFeedbackData> consultantFeedbackDatum;

    public GetConsultantFeedbackTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "aftersession/1/getConsultantFeeback");
    }

    public void setParams(String sessionSn) {
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
        addParams("sessionSn", sessionSn);
    }

    @Override
    public Object dataHandler(Object result) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList<ConsultantFeedbackData> element
            // type that erasure would drop, so Gson builds ConsultantFeedbackData objects rather
            // than maps.
            consultantFeedbackDatum = gson.fromJson(result.toString(), new TypeToken<ArrayList<ConsultantFeedbackData>>() {
            }.getType());
            return consultantFeedbackDatum;


        } catch (Exception e) {
            // Logs the raw reply, then the exception, and returns null. A reply that is a JSON
            // object instead of an array also ends here.
            SDKLog.e(TAG, "string:" + result);
            SDKLog.e(TAG, "Get consultant feedback parse error:" + e);
            return null;
        }

    }

}
