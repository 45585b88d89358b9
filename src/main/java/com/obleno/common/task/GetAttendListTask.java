/*
 * Requests the getclientAttendListDate session endpoint for the stored user and parses the JSON
 * reply into AttendListData. setParams takes nothing, because every field comes from the shared
 * setting.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.AttendListData;

public class GetAttendListTask extends HttpConnectTask {
    private AttendListData attendListData;
    private final String TAG = "GetAttendListTask";

    public GetAttendListTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "session/1/getclientAttendListDate");
    }

    /**
     * The stored user info must be non-null, since clientSn and token are read straight from its
     * fields.
     */
    public void setParams() {
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().token);
    }

    @Override
    public Object dataHandler(Object result) {

        // A null result or malformed JSON ends in the catch, which logs and returns null.
        try {
            Gson gson = new Gson();
            attendListData = gson.fromJson(result.toString(), AttendListData.class);
            return attendListData;


        } catch (Exception e) {
            SDKLog.e(TAG, "Get attend list date parser error:" + e);
            return null;
        }

    }

}
