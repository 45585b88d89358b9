/*
 * Submits the answers for one homework and parses the reply into SubmitHomeworkData; the caller
 * supplies the homework serial and a JSON string of answers, while the user, brand and token come
 * from the shared setting.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.SubmitHomeworkData;

public class SubmitHomeworkTask extends HttpConnectTask {
    private final String TAG = "GetHomeworkTask";
    private SubmitHomeworkData submitHomeworkData;

    public SubmitHomeworkTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "aftersession/1/SubmitHomeworks");
    }

    public void setParams(String sessionSn, String JsonStr){
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
        // sessionSn is sent as HomeworkSn and JsonStr as Questions; the JSON is added as given,
        // without URLEncoder.
        addParams("HomeworkSn", sessionSn);
        addParams("Questions", JsonStr);
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            // On a null or malformed reply, the catch logs the raw value and then the error, and
            // returns null.
            submitHomeworkData = gson.fromJson(data.toString(), SubmitHomeworkData.class);
            return submitHomeworkData;
        } catch (Exception e) {
            SDKLog.e(TAG, "string:" + data);
            SDKLog.e(TAG, "Submit homework parse error:" + e);
            return null;
        }
    }
}
