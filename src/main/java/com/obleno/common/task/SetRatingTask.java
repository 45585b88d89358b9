/*
 * Submits a rating for one session along with suggestion and compliment text and a contact flag;
 * the user and brand fields come from the shared setting, and the remaining values come from the
 * caller.
 */
package com.obleno.common.task;

import android.content.Context;

import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.FeedbackData;

public class SetRatingTask extends HttpConnectTask {
    final String TAG = "SetRatingTask";
    FeedbackData feedbackData;

    public SetRatingTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "aftersession/1/setRating");
    }

    public void setParams(String sessionSn, String rate, String suggestion, String compliment, boolean isContactClient) {
        // Reads setting.getUserInfo() directly, so a stored user object must exist before this
        // call.
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().token);
        addParams("sessionSn", sessionSn);
        addParams("rating", rate);
        addParams("suggestion", suggestion);
        addParams("compliment", compliment);
        // Concatenating with "" turns the boolean into "true" or "false".
        addParams("isContactClient", "" + isContactClient);
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            // The response body is not parsed; an empty result marks success
            feedbackData = new FeedbackData();
            return feedbackData;
        } catch (Exception e) {
            SDKLog.e(TAG, "Set feedback parser error:" + e);
            return null;
        }
    }
}
