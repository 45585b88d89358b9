/*
 * Requests the signed-in user's video records for a date range and turns the JSON reply into a
 * SessionHistoryData object. The constructor fixes the endpoint under the configured API host.
 * setParams adds the user, brand, range and token fields from the shared setting. The base task
 * later hands the reply body to dataHandler.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.SessionHistoryData;

public class GetVideoRecordTask extends HttpConnectTask {
    private final String TAG = "GetVideoRecordTask";
    /**
     * Starts false and changes only through setPartialCached; isPartialCached reports it.
     */
    private boolean isPartialCached = false;
    private SessionHistoryData sessionHistoryData;

    public GetVideoRecordTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "session/1/getVideoRecords");
    }

    public void setParams(long beginDate, long endDate){
        if(isPartialCached) {
        }
        // Reads setting.getUserInfo() directly, so a stored user object must exist before this
        // call.
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        // Each bound is sent as the decimal string of the long, e.g. 12345 becomes "12345".
        addParams("startDate", Long.toString(beginDate));
        addParams("endDate", Long.toString(endDate));
        addParams("token", setting.getUserInfo().token);

    }

    public boolean isPartialCached() {
        return isPartialCached;
    }

    public void setPartialCached(boolean isPartialCached) {
        this.isPartialCached = isPartialCached;
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            // A null data makes toString throw, so that case also ends in the catch, which logs
            // and returns null. On success the parsed object is also kept in sessionHistoryData.
            sessionHistoryData = gson.fromJson(data.toString(), SessionHistoryData.class);
            return sessionHistoryData;
        } catch (Exception e) {
            SDKLog.e(TAG, "Get video record parse error:" + e);
            return null;
        }
    }
}
