/*
 * Fetches contract information from the getcontractinfo endpoint and parses the JSON array reply
 * into a List<ContractInfoData>. Unlike most of these tasks, it takes clientSn and token from the
 * caller.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.ContractInfoData;

import java.util.List;

public class GetContractInfoTask extends HttpConnectTask {

    private final String TAG = getClass().getSimpleName();

    public GetContractInfoTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "contract/2/getcontractinfo");
    }

    /**
     * Uses the clientSn and token passed in, not the stored user info, so the stored user info is
     * not read here.
     */
    public void setParams(String clientSn, String token) {
        addParams("clientSn", clientSn);
        addParams("brandId", setting.getBrandId());
        addParams("token", token);
    }

    @Override
    public Object dataHandler(Object result) {

        if (result == null) return null;

        // The TypeToken keeps the list element type for Gson. A null input has already returned
        // early, and parse errors are logged and give null.
        try {
            Gson gson = new Gson();
            return gson.fromJson(result.toString(), new TypeToken<List<ContractInfoData>>() {
            }.getType());

        } catch (Exception e) {
            SDKLog.e(TAG, "Date parser error:" + e);
            return null;
        }

    }
}
