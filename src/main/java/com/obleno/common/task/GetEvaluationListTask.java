/*
 * Requests the getClassList after-session endpoint for the stored user over a time range and
 * parses the reply into EvaluationData. The caller gives the range to setParams; brand, clientSn
 * and token come from the shared setting.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.EvaluationData;

public class GetEvaluationListTask extends HttpConnectTask {
    private EvaluationData evaluationData;
    private final String TAG = "GetEvaluationListTask";

    public GetEvaluationListTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "aftersession/1/getClassList");
    }

    /**
     * Both times go out as the decimal text of the given longs, so 1500 becomes "1500". isDesc is
     * always sent as "true". The stored user info must be non-null.
     */
    public void setParams(long startTime, long endTime) {
        addParams("brandId", setting.getBrandId());
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("startTime", Long.toString(startTime));
        addParams("endTime", Long.toString(endTime));
        addParams("isDesc", "true");
        addParams("token", setting.getUserInfo().token);
    }

    @Override
    public Object dataHandler(Object result) {

        // A null result, whose toString throws, and malformed JSON both end in the catch, which
        // logs and returns null.
        try {
            Gson gson = new Gson();
            evaluationData = gson.fromJson(result.toString(), EvaluationData.class);
            return evaluationData;


        } catch (Exception e) {
            SDKLog.e(TAG, "Get evaluation list parse error:" + e);
            return null;
        }

    }

}
