/*
 * Requests the free video category list from the getFreeVideoCategory endpoint and parses the
 * reply into one FreeVideoCategoryData. No user credentials are involved, so the task does not
 * need stored user info. The caller supplies only a ratio value through setParams.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.FreeVideoCategoryData;
import com.obleno.common.data.FreeVideoCategoryInfoData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetFreeVideoCategoryTask extends HttpConnectTask {

    private FreeVideoCategoryData freeVideoCategoryData;
    private final String TAG = "GetFreeVideoCategoryTask";

    public GetFreeVideoCategoryTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "freesession/1/getFreeVideoCategory");
    }

    /**
     * Sends only the brand, the ratio as decimal text (e.g. 16 becomes "16") and a platform fixed
     * at "1"; no clientSn or token is added.
     */
    public void setParams(int ratio) {
        addParams("brandId", setting.getBrandId());
        addParams("ratio", Integer.toString(ratio));
        addParams("platform", Integer.toString(1));
    }

    @Override
    public Object dataHandler(Object result) {
        try {
            Type freeVideoCategoryInfoDataType = new TypeToken<ArrayList<FreeVideoCategoryInfoData>>() {
            }.getType();
            Gson gson = new Gson();
            // The reply is read as a single FreeVideoCategoryData object. A null result or
            // malformed JSON is logged and gives null.
            freeVideoCategoryData = gson.fromJson(result.toString(), FreeVideoCategoryData.class);
            return freeVideoCategoryData;


        } catch (Exception e) {
            SDKLog.e(TAG, "Get free video category parse error:" + e);
            return null;
        }

    }

}
