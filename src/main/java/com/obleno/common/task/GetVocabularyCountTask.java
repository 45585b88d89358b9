/*
 * Asks for the signed-in user's vocabulary word count and parses the JSON reply into
 * GetVocabularyCountData; setParams takes no arguments because the client serial number, brand and
 * token all come from the shared setting.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.GetVocabularyCountData;

public class GetVocabularyCountTask extends HttpConnectTask {
    private final String TAG = "GetVocabularyCountTask";
    private GetVocabularyCountData getVocabularyCountData;

    public GetVocabularyCountTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "vocabulary/1/getwordcount");
    }

    public void setParams() {
        // Dereferences setting.getUserInfo() directly, so it must return a user object here;
        // LoginTask is the shown place that stores one.
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            // A null data makes toString throw; the catch logs the raw value and the error, then
            // returns null.
            getVocabularyCountData = gson.fromJson(data.toString(), GetVocabularyCountData.class);
            return getVocabularyCountData;
        } catch (Exception e) {
            SDKLog.e(TAG, "string:" + data);
            SDKLog.e(TAG, "Get vocabulary count parse error:" + e);
            return null;
        }
    }
}
