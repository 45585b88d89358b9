/*
 * Requests details of a free-session video by file name from freesession/1/getDetail and parses
 * the reply into VideoDetailData. The request also works when the user is logged out, because no
 * token is sent and the client and brand values fall back to empty strings.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.VideoDetailData;

public class VideoGetDetailTask extends HttpConnectTask {
    private final String TAG = "VideoGetDetailTask";
    private VideoDetailData videoDetialData;

    public VideoGetDetailTask(Context context) {
        super(context);
        setUrl(TutorSetting.getApiHost() + "freesession/1/getDetail");
    }

    public void setParams(String fileName) {
        addParams("fileName", fileName);
        // Without a login, clientSn and brandId are still sent as empty strings, so the request
        // always contains both keys.
        if (TutorSetting.isLogin())
            addParams("clientSn", TutorSetting.getClientSn());
        else
            addParams("clientSn", "");
        if (TutorSetting.isLogin())
            addParams("brandId", TutorSetting.getBrandId());
        else
            addParams("brandId", "");

        // The device id comes from the inherited setting instance, not from a static TutorSetting
        // getter.
        addParams("deviceId", setting.getDeviceId());
    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            Gson mGson = new Gson();
            videoDetialData = mGson.fromJson(src.toString(), VideoDetailData.class);
            dst = videoDetialData;
        } catch (Exception e) {
            // The raw response is logged before the error so the text that failed can be
            // inspected; a null src prints as "string:null".
            SDKLog.e(TAG, "string:" + src);
            SDKLog.e(TAG, "View video parse error:" + e);
        }
        return dst;
    }


}
