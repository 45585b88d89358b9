/*
 * Fetches learning records from the getLearnRecord endpoint and parses the JSON array reply into a
 * List<GetLearnRecordData>. The caller supplies token and clientSn directly through one of two
 * setParams forms. One form also sends a time range and an isDesc flag; the other sends only the
 * count. dataHandler maps a null or unparsable reply to null.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.GetLearnRecordData;

import java.lang.reflect.Type;
import java.util.List;

public class GetLearnRecord extends HttpConnectTask {

    private final String TAG = getClass().getSimpleName();

    public GetLearnRecord(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "aftersession/1/getLearnRecord");
    }

    /**
     * Range form: the begin and end times go out as decimal text under startTime and endTime,
     * isDesc is always "1", and inquire is sent as num, so 20 becomes "20".
     */
    public void setParams(String token, String clientSn, long beginTime, long endTime, int inquire) {
        addParams("token", token);
        addParams("clientSn", clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("startTime", String.valueOf(beginTime));
        addParams("endTime", String.valueOf(endTime));
        addParams("isDesc", "1");
        addParams("num", String.valueOf(inquire));
    }

    /**
     * Short form: sends only token, clientSn, brand and num, with no startTime, endTime or isDesc.
     */
    public void setParams(String token, String clientSn, int inquire) {
        addParams("token", token);
        addParams("clientSn", clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("num", String.valueOf(inquire));
    }

    @Override
    public Object dataHandler(Object result) {

        // Starts as null so that a null response and a caught parse error both fall through to the
        // same null return.
        List<GetLearnRecordData> getLearnRecordDatas = null;

        if (result != null) {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the GetLearnRecordData element type, so Gson
                // builds typed records rather than maps.
                Type listType = new TypeToken<List<GetLearnRecordData>>() {
                }.getType();
                getLearnRecordDatas = gson.fromJson(result.toString(), listType);
            } catch (Exception e) {
                SDKLog.e(TAG, "Get attend list date parser error:" + e);
            }
        }


        return getLearnRecordDatas;
    }
}
