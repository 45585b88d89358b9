/*
 * Fetches the class rating for one session from the getClassRating endpoint and parses the reply
 * into FeedbackData. The caller names the session in setParams, and the stored user info supplies
 * the credentials.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.FeedbackData;

public class GetClassRatingTask extends HttpConnectTask {

    final String TAG = "GetClassRatingTask";
    FeedbackData feedbackData;


    public GetClassRatingTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "aftersession/1/getClassRating");
    }

    /**
     * sessionSn is passed through unchanged as text; clientSn and token come from the stored user
     * info, which must be non-null.
     */
    public void setParams(String sessionSn) {
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
        addParams("sessionSn", sessionSn);
    }

    @Override
    public Object dataHandler(Object result) {

        // Parse errors and a null result, whose toString throws, are both logged and give null.
        try {
            Gson gson = new Gson();
            feedbackData = gson.fromJson(result.toString(), FeedbackData.class);
            return feedbackData;


        } catch (Exception e) {
            SDKLog.e(TAG, "Enter parser error:" + e);
            return null;
        }

    }
}
