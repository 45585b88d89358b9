/*
 * Fetches the details of one session from the getSessionInfoBySessionSn endpoint and returns the
 * first entry of the JSON array reply. The caller supplies the session serial, and the shared
 * setting supplies clientSn, brand and token. An empty reply and a failed parse both give null.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.SessionInfoBySessionSnData;
import com.obleno.common.data.SessionInfoData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetSessionInfoTask extends HttpConnectTask {

    final String TAG = "GetSessionInfoTask";

    public GetSessionInfoTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "session/1/getSessionInfoBySessionSn");
    }

    /**
     * Unlike most tasks here, clientSn and token come from the setting's own getClientSn and
     * getToken, not from the user info object.
     */
    public void setParams(String sessionSn) {
        addParams("clientSn", setting.getClientSn());
        addParams("sessionSn", sessionSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getToken());
    }

    @Override
    public Object dataHandler(Object result) {
        try {
            Gson gson = new Gson();
            // The TypeToken makes Gson read the array as SessionInfoBySessionSnData entries.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<SessionInfoBySessionSnData>>() {
            }.getType();
            ArrayList<SessionInfoData> sessionInfo = gson.fromJson(result.toString(), listType);
            // Only the first element is returned. An empty array gives null, the same as a parse
            // failure, so a null result alone doesn't show which of the two happened.
            if (!sessionInfo.isEmpty()) {
                return sessionInfo.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Enter parser error:" + e);
            return null;
        }
    }
}
