/*
 * Requests materials for a file path from the getMaterials endpoint and parses the JSON reply into
 * MaterialData. Brand and the stored user's token go with the path, and no clientSn is sent.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.MaterialData;

public class GetMaterialsTask extends HttpConnectTask {
    private MaterialData materialData;
    private final String TAG = "GetMaterialsTask";

    public GetMaterialsTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "material/1/getMaterials");
    }

    /**
     * filePath is passed through as given, and the stored user info must be non-null for the token
     * read.
     */
    public void setParams(String filePath) {
        addParams("brandId", setting.getBrandId());
        addParams("filePath", filePath);
        addParams("token", setting.getUserInfo().token);
    }

    @Override
    public Object dataHandler(Object result) {

        // A null result or a parse error is logged and gives null.
        try {
            Gson gson = new Gson();
            materialData = gson.fromJson(result.toString(), MaterialData.class);
            return materialData;


        } catch (Exception e) {
            SDKLog.e(TAG, "Get materials parser error:" + e);
            return null;
        }

    }

}
