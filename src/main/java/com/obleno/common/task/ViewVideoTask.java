/*
 * Asks session/1/viewvideo for the video of a session's material file and parses the reply into
 * ViewVideoData. setParams combines the caller's session serial, material serial, file serial and
 * video brand with the client serial, token and brand id from TutorSetting.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.ViewVideoData;

public class ViewVideoTask extends HttpConnectTask {

    private final String TAG = "GetEvaluationListTask";


    private ViewVideoData viewVideoData;

    public ViewVideoTask(Context context) {
        super(context);
        setUrl(TutorSetting.getApiHost() + "session/1/viewvideo");
    }

    public void setParams(String sessionSn, String materialSn, int fileSn, String videoBrand) {
        addParams("videoBrand", videoBrand);
        addParams("clientSn", TutorSetting.getClientSn());
        addParams("sessionSn", sessionSn);
        addParams("materialSn", materialSn);
        // fileSn is the only int argument and is sent as its decimal string, so 7 becomes "7".
        addParams("fileSn", Integer.toString(fileSn));
        addParams("token", TutorSetting.getToken());
        addParams("brandId", TutorSetting.getBrandId());
    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            Gson mGson = new Gson();
            // The parsed object is kept in the field and returned; any exception, including a null
            // src, gives null.
            dst = viewVideoData = mGson.fromJson(src.toString(), ViewVideoData.class);
        } catch (Exception e) {
            SDKLog.e(TAG, "View video parse error:" + e);
        }
        return dst;
    }
}
