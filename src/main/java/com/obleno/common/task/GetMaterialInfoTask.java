/*
 * Looks up one material by its serial through the getMaterialInfoBySn endpoint, sending brand and
 * token but no clientSn. The JSON array reply is parsed into MaterialInfoData entries. dataHandler
 * returns either the first entry or the empty list.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.MaterialInfoData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetMaterialInfoTask extends HttpConnectTask {
    final String TAG = "GetSessionInfoTask";

    public GetMaterialInfoTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "material/1/getMaterialInfoBySn");
    }

    /**
     * The token is read from the stored user info, which must be non-null; materialSn is passed
     * through as given.
     */
    public void setParams(String materialSn) {
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
        addParams("materialSn", materialSn);
    }

    @Override
    public Object dataHandler(Object result) {
        try {
            Gson gson = new Gson();
            // The TypeToken keeps the MaterialInfoData element type for Gson's list parse.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<MaterialInfoData>>() {
            }.getType();
            ArrayList<MaterialInfoData> materialInfoList = gson.fromJson(result.toString(), listType);
            // A non-empty list yields only its first MaterialInfoData. An empty list is returned
            // as the list itself, so callers can receive either type and must check which.
            if (!materialInfoList.isEmpty()) {
                return materialInfoList.get(0);
            } else {
                return materialInfoList;
            }
        } catch (Exception e) {
            // A null result or malformed JSON is logged and gives null, a third possible outcome.
            SDKLog.e(TAG, "Enter parser error:" + e);
            return null;
        }
    }
}
