/*
 * Requests the logged-in client's next sessions from session/1/getnextsession and parses the JSON
 * body as a list of NextSessionData. setParams takes the client serial, brand and token from
 * TutorSetting, so it needs no arguments.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.NextSessionData;

import java.util.ArrayList;
import java.util.List;

public class GetNextSessionTask extends HttpConnectTask {

    private final String TAG = getClass().getSimpleName();


    private ArrayList<NextSessionData> nextSessionDataList;

    public GetNextSessionTask(Context context) {
        super(context);
        setUrl(TutorSetting.getApiHost() + "session/1/getnextsession");
    }

    public void setParams() {
        addParams("clientSn", TutorSetting.getClientSn());
        addParams("brandId", TutorSetting.getBrandId());
        addParams("token", TutorSetting.getToken());
    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            // A null response skips parsing and yields null, and so does a parse exception.
            if (src != null) {

                Gson mGson = new Gson();
                // The TypeToken keeps the List<NextSessionData> element type that a plain class
                // literal would lose to erasure; Gson fills a List target with an ArrayList, which
                // the assignment to the ArrayList field relies on.
                dst = nextSessionDataList = mGson.fromJson(src.toString(), new TypeToken<List<NextSessionData>>() {
                }.getType());
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Get next session parser error:" + e);
        }
        return dst;
    }
}
