/*
 * Calls the session isNewbie endpoint for the stored user and parses the reply into
 * NewbieGiftData. The request carries a device type alongside clientSn, brand and token, and
 * setParams must run before the request is sent.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.NewbieGiftData;

public class CheckNewbieGiftTask extends HttpConnectTask {

    private final String TAG = getClass().getSimpleName();

    public CheckNewbieGiftTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "session/1/isNewbie");
    }

    /**
     * The int device type goes out as its decimal text, so 2 is sent as "2".
     */
    public void setParams(int deviceType) {
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("deviceType", String.valueOf(deviceType));
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
    }

    @Override
    public Object dataHandler(Object result) {

        // A null response returns null before parsing; malformed JSON is caught, logged and also
        // gives null.
        if (result == null) return null;

        try {
            Gson gson = new Gson();
            return gson.fromJson(result.toString(), NewbieGiftData.class);

        } catch (Exception e) {
            SDKLog.e(TAG, "Get next session parser error:" + e);
            return null;
        }

    }
}
