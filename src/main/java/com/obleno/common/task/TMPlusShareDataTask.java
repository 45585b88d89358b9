/*
 * Fetches share information for a room from a server the caller names. The constructor sets no
 * URL; setParams builds it from the base URL and room id, so it must run before the request is
 * sent. dataHandler reports a non-success status and then parses the body into TMPlusShareData.
 */
package com.obleno.common.task;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.IssueReport;
import com.obleno.common.data.TMPlusShareData;

public class TMPlusShareDataTask extends HttpConnectTask {
    public String TAG = "TMPlusShareDataTask";

    public TMPlusShareDataTask(Context context) {
        super(context);
        setMethod(1);
    }

    public void setParams(
            String baseServerUrl,
            String roomId){
        // For example, base B and room 42 give B/api/v2/rooms/42/wechatInfo; a base that ends in a
        // slash would produce a double slash.
        String url = baseServerUrl+"/api/v2/rooms/"+roomId+"/wechatInfo";
        setUrl(url);
        Log.d(TAG, "getShareUrlApi: "+url);
    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            if (statusCode != null && !statusCode.isSuccess()) {
                IssueReport.reportIssue(url + paramsToGetString(), statusCode);
            }
            Gson mGson = new Gson();
            dst = mGson.fromJson(src.toString(), TMPlusShareData.class);
        } catch (Exception e) {
            // Parse failures are reported together with the request URL, and the method returns
            // null.
            IssueReport.reportIssue(url + paramsToGetString(), e);
            SDKLog.e("TMPlusShareData", "TMPlusShareData parser error:" + e);

        }
        return dst;
    }
}
