/*
 * Requests a timetable of sessions of one type for a client over a time range and decodes it as a
 * list of SubscribeClassInfoData. Every field except the brand comes from the caller, including
 * clientSn and token. dataHandler returns null when the reply is null or fails to parse, and it
 * logs only the parse failure.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.SubscribeClassInfoData;

import java.lang.reflect.Type;
import java.util.List;

public class SessionGetTimeTblTask extends HttpConnectTask{
    /**
     * The tag follows the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    public SessionGetTimeTblTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "session/1/getTimeTbl");
    }
    public void setParams(String clientSn, int type, long beginDate, long endDate, String token){
        addParams("clientSn", clientSn);
        // The int type is sent as sessionType in decimal, e.g. 2 becomes "2".
        addParams("sessionType", String.valueOf(type));
        addParams("beginTime", String.valueOf(beginDate));
        addParams("endTime", String.valueOf(endDate));
        addParams("brandId", setting.getBrandId());
        addParams("token", token);
    }
    @Override
    public Object dataHandler(Object dataObj) {
        List<SubscribeClassInfoData> scheduleInfo = null;
        try {
            if(dataObj != null) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass captures List<SubscribeClassInfoData>, so Gson
                // fills the list with typed elements.
                Type type = new TypeToken<List<SubscribeClassInfoData>>(){}.getType();
                scheduleInfo = gson.fromJson(dataObj.toString(), type);
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Get attend list date parser error:" + e);
        }
        return scheduleInfo;
    }
}
