/*
 * Fetches the homework for one session from the getHomeworkBySessionSn endpoint and parses the
 * JSON reply into HomeworkData. The caller passes the session serial to setParams, and the stored
 * user info supplies clientSn and token.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.HomeworkData;

public class GetHomeworkTask extends HttpConnectTask {


    private HomeworkData homeworkData;
    private final String TAG = "GetHomeworkTask";

    public GetHomeworkTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "aftersession/1/getHomeworkBySessionSn");

    }

    /**
     * sessionSn is sent as given after the credentials; the stored user info must be non-null,
     * since clientSn and token are read from it.
     */
    public void setParams(String sessionSn) {
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
        addParams("sessionSn", sessionSn);

    }

    @Override
    public Object dataHandler(Object result) {
        // On failure the raw reply is logged before the exception so the bad text can be seen, and
        // null is returned.
        try {
            Gson gson = new Gson();
            homeworkData = gson.fromJson(result.toString(), HomeworkData.class);
            return homeworkData;


        } catch (Exception e) {
            SDKLog.e(TAG, "string:" + result);
            SDKLog.e(TAG, "Get homework parse error:" + e);
            return null;
        }

    }


}
