/*
 * Fetches timeline entries of one session type within a time window from the getTimeline endpoint
 * and parses the JSON array reply into a List<TimeLineData>. The class keeps its own TutorSetting,
 * taken from TutorSetting.getInstance, which must be assigned before the URL is built.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.TimeLineData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;

public class GetTimeLineTask extends HttpConnectTask {

    private final String TAG = getClass().getSimpleName();
    /**
     * This field hides the inherited setting and starts null. The constructor therefore assigns it
     * right after super and before setUrl reads getApiHost.
     */
    TutorSetting setting;

    public GetTimeLineTask(Context context) {
        super(context);
        setting = TutorSetting.getInstance(context);
        setUrl(setting.getApiHost() + "beforesession/1/getTimeline");
    }

    /**
     * The single type is wrapped in a JSON array and then URL-encoded, so type 3 becomes [3] and
     * then %5B3%5D.
     */
    public void setParams(long beginTime, long endTime, int type) {

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(type);
        String sessionTypeArrays = jsonArray.toString();
        // The try is required because URLEncoder.encode with a charset name declares
        // UnsupportedEncodingException. UTF-8 must be supported by every Java platform, and the
        // encode runs last, after the other params are queued.
        try {
            addParams("brandId", setting.getBrandId());
            addParams("token", setting.getUserInfo().getToken());
            addParams("clientSn", setting.getUserInfo().getClientSn());
            addParams("beginTime", String.valueOf(beginTime));
            addParams("endTime", String.valueOf(endTime));
            addParams("sessionTypeArray", URLEncoder.encode(sessionTypeArrays, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object dataHandler(Object result) {

        // A null response returns null at once; malformed JSON is caught, logged and also gives
        // null.
        if (result == null) return null;

        try {
            Gson gson = new Gson();
            return gson.fromJson(result.toString(), new TypeToken<List<TimeLineData>>() {
            }.getType());

        } catch (Exception e) {
            SDKLog.e(TAG, "Get time line parser error:" + e);
            return null;
        }

    }
}
