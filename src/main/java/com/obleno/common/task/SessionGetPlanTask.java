/*
 * Fetches session plans over a time range and parses the reply into a list of SessionInfoData. The
 * four-argument setParams adds the base fields. The six-argument overload calls it first and then
 * adds isDesc and num, so only one overload is needed per task. dataHandler returns the list, or
 * null for a null reply or a parse failure.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.SessionInfoData;

import java.lang.reflect.Type;
import java.util.List;

public class SessionGetPlanTask extends HttpConnectTask {
    private final String TAG = "SessionGetPlanTask";
    public SessionGetPlanTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "session/1/getplan");
    }
    public void setParams(String type, long beginDate, long endDate, String token){
        // The parameter named type is sent as clientSn, so the caller passes the client serial
        // number in this slot.
        addParams("clientSn", type);
        addParams("beginTime", String.valueOf(beginDate));
        addParams("endTime", String.valueOf(endDate));
        addParams("brandId", setting.getBrandId());
        addParams("token", token);
    }
    public void setParams(String type, long beginDate, long endDate, String token, int periodType, int inquire){
        setParams(type, beginDate, endDate, token);
        // periodType and inquire go out as isDesc and num in decimal, e.g. 1 and 10 become "1" and
        // "10".
        addParams("isDesc", String.valueOf(periodType));
        addParams("num", String.valueOf(inquire));
    }
    @Override
    public Object dataHandler(Object dataObj) {
        List<SessionInfoData> planInfo = null;
        try {
            // A null reply skips parsing and returns null with no log line; only a parse exception
            // is logged.
            if(dataObj != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SessionInfoData>>() {
                }.getType();
                planInfo = gson.fromJson(dataObj.toString(), type);
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Get attend list date parser error:" + e);
        }
        return planInfo;
    }
}
