/*
 * Requests the vocabulary changes for the signed-in user between two times and parses the reply
 * into GetVocabularyDiffListData. The constructor sets the endpoint. setParams sends the range
 * together with the user, brand and token. dataHandler returns the parsed object, or null on any
 * parse failure.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.GetVocabularyDiffListData;

public class GetVocabularyDiffTask extends HttpConnectTask {
    private final String TAG = "GetVocabularyDiffTask";
    private GetVocabularyDiffListData getVocabularyDiffListData;

    public final static int ALL_VOCABULARY = 0;
    public final static int LAST_CLASS = 1;
    public final static int LAST_ADDED = 2;

    public GetVocabularyDiffTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "vocabulary/1/getdiff");
    }

    public void setParams(long beginDate, long endDate){
        addParams("clientSn", setting.getUserInfo().clientSn);
        // beginDate and endDate go out under the names beginTime and endTime, each as the decimal
        // string of the long.
        addParams("beginTime", Long.toString(beginDate));
        addParams("endTime", Long.toString(endDate));
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            // The parsed object is returned and also kept in getVocabularyDiffListData.
            getVocabularyDiffListData = gson.fromJson(data.toString(), GetVocabularyDiffListData.class);
            return getVocabularyDiffListData;
        } catch (Exception e) {
            // String.valueOf prints "null" for a null reply, which is one way to get here, since
            // toString above throws on null.
            SDKLog.e(TAG, "string:" + String.valueOf(data));
            SDKLog.e(TAG, "Get vocabulary diff parse error:" + e);
            return null;
        }
    }
}
