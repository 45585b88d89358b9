/*
 * Fetches time data from session/1/getTime, sending only the token, and parses the body into
 * TimeData. The constructor stores a TutorSetting instance in setting, but the request itself is
 * built from static TutorSetting getters.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.TimeData;

public class GetTimeTask extends HttpConnectTask {

    private final String TAG = getClass().getSimpleName();


    private TimeData timeData;
    TutorSetting setting;

    public GetTimeTask(Context context) {
        super(context);
        setting = TutorSetting.getInstance(context);
        setUrl(TutorSetting.getApiHost() + "session/1/getTime");
    }

    public void setParams() {
        addParams("token", TutorSetting.getToken());
    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            // A null response gives null, and a body that fails to parse is logged and also gives
            // null.
            if (src != null) {
                Gson mGson = new Gson();
                dst = timeData = mGson.fromJson(src.toString(), TimeData.class);
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Get time parser error:" + e);
        }
        return dst;
    }
}
