/*
 * Requests a vocabulary preview for one material and decodes the reply as a list of
 * VocabularyData, the same element type the bank task returns; a null or unparsable reply gives
 * null.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.VocabularyData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VocabularyPreviewTask extends HttpConnectTask {
    private final String TAG = "VocabularyPreviewTask";
    private ArrayList<VocabularyData> vocabularyDatas;

    public VocabularyPreviewTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "vocabulary/1/preview");
    }

    /**
     * wordCount arrives as a String and is always sent as given, whereas the bank task converts an
     * int and can leave the field out.
     */
    public void setParams(String materialSerialNumber, String wordCount){
        // clientSn and token come from setting's own getters, not from the stored user object.
        addParams("clientSn", setting.getClientSn());
        addParams("materialSn", materialSerialNumber);
        addParams("brandId", setting.getBrandId());
        addParams("wordCount", wordCount);
        addParams("token", setting.getToken());
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<VocabularyData>>(){}.getType();
            // The TypeToken keeps the ArrayList element type, so Gson builds VocabularyData items;
            // the list is also kept in vocabularyDatas.
            vocabularyDatas = gson.fromJson(data.toString(), type);
            return vocabularyDatas;
        } catch (Exception e) {
            SDKLog.e(TAG, "Vocabulary preview parse error:" + e);
            return null;
        }
    }
}
