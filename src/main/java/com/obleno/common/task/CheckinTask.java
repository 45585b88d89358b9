/*
 * Checks the client in to a session through the API host's session/1/checkin endpoint. The
 * constructor fixes the URL, setParams adds the client serial, brand, login token and session
 * serial from TutorSetting, and dataHandler parses the response text into a CheckinData that is
 * both kept in checkinData and returned.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.CheckinData;

import java.io.StringReader;

public class CheckinTask extends HttpConnectTask {

    private final String TAG = "CheckinTask";


    private CheckinData checkinData;

    public CheckinTask(Context context) {
        super(context);
        setUrl(TutorSetting.getApiHost() + "session/1/checkin");
    }

    public void setParams(String sessionSn) {
        addParams("clientSn", TutorSetting.getClientSn());
        addParams("brandId", TutorSetting.getBrandId());
        // The token is read through getUserData(), so user data has to be present in TutorSetting
        // before setParams runs.
        addParams("token", TutorSetting.getUserData().getToken());
        addParams("sessionSn", sessionSn);
    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            Gson mGson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(src.toString()));
            // The chained assignment stores the parsed object and returns it; any exception,
            // including the NullPointerException a null src gives, leaves dst null.
            dst = checkinData = mGson.fromJson(jsonReader, CheckinData.class);
        } catch (Exception e) {
            SDKLog.e(TAG, "Get attend list date parser error:" + e);
        }
        return dst;
    }
}
