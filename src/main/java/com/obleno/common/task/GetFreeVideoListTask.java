/*
 * Requests the free videos for one category from the getFreeVideoList endpoint and parses the
 * reply into FreeVideoCategoryListData. Only the brand and the caller's two ints are sent, with no
 * clientSn or token.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.FreeVideoCategoryListData;

public class GetFreeVideoListTask extends HttpConnectTask {


    private FreeVideoCategoryListData categoryList;
    private final String TAG = "GetFreeVideoListTask";

    public GetFreeVideoListTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "freesession/1/getFreeVideoList");
    }

    /**
     * category and userType go out as decimal strings, so 5 and 1 become "5" and "1".
     */
    public void setParams(int category, int userType) {
        addParams("brandId", setting.getBrandId());
        addParams("category", Integer.toString(category));
        addParams("userType", Integer.toString(userType));
    }

    @Override
    public Object dataHandler(Object result) {
        // A null result throws on toString inside the try; it and any parse error are logged and
        // give null.
        try {
            Gson gson = new Gson();
            categoryList = gson.fromJson(result.toString(), FreeVideoCategoryListData.class);
            return categoryList;


        } catch (Exception e) {
            SDKLog.e(TAG, "Get free video list parse error:" + e);
            return null;
        }

    }

}
