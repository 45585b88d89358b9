/*
 * Sends serial numbers of vocabulary entries to the vocabulary delete endpoint and parses the JSON
 * reply into DeleteVocabularyData. The constructor fixes the URL, setParams queues the fields, and
 * the HttpConnectTask base hands the raw response to dataHandler.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.DeleteVocabularyData;

import java.util.ArrayList;

import org.json.JSONArray;

public class DeleteVocabularyTask extends HttpConnectTask {

    private final String TAG = "DeleteVocabularyTask";
    private DeleteVocabularyData deleteVocabularyData;

    public DeleteVocabularyTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "vocabulary/1/delete");
    }

    /**
     * Serial numbers are sent as a JSON number array, so [12, 34] becomes [12,34] and an empty
     * list sends []. The stored user info supplies clientSn and token and must be non-null here.
     */
    public void setParams(ArrayList<Integer> snList) {

        JSONArray jsonArrSnList = new JSONArray();
        for (Integer sn : snList) {
            jsonArrSnList.put(sn);
        }
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("snList", jsonArrSnList.toString());
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
    }

    @Override
    public Object dataHandler(Object result) {
        // A null result throws on toString inside the try; it and any parse error are logged, with
        // the raw text, and give null.
        try {
            Gson gson = new Gson();
            deleteVocabularyData = gson.fromJson(result.toString(), DeleteVocabularyData.class);
            return deleteVocabularyData;


        } catch (Exception e) {
            SDKLog.e(TAG, "string:" + result);
            SDKLog.e(TAG, "Delete vocabulary parse error:" + e);
            return null;
        }

    }

}
