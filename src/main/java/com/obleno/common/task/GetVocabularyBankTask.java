/*
 * Fetches a page of the user's vocabulary bank and decodes the reply as a list of VocabularyData.
 * The caller builds the task and calls setParams to choose paging and the list type. The base task
 * then hands the reply to dataHandler, which returns the list, or null when parsing fails.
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

public class GetVocabularyBankTask extends HttpConnectTask {
    private final String TAG = "GetVocabularyBankTask";
    private ArrayList<VocabularyData> vocabularyDatas;

    /**
     * Named values that fit the int type argument of setParams, which sends it as its decimal
     * string.
     */
    public final static int ALL_VOCABULARY = 0;
    public final static int LAST_CLASS = 1;
    public final static int LAST_ADDED = 2;

    public GetVocabularyBankTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "vocabulary/1/getBank");
    }

    public void setParams(int wordCount, int pageIndex, int type){
        addParams("clientSn", setting.getClientSn());
        // Paging fields are sent only for a positive wordCount. With 0 or a negative count,
        // neither wordCount nor pageIndex is added, so pageIndex has no effect.
        if(wordCount > 0) {
            addParams("wordCount", Integer.toString(wordCount));
            addParams("pageIndex", Integer.toString(pageIndex));
        }
        addParams("type", Integer.toString(type));
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getToken());
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds VocabularyData items
            // instead of untyped maps.
            Type type = new TypeToken<ArrayList<VocabularyData>>(){}.getType();
            vocabularyDatas = gson.fromJson(data.toString(), type);
            return vocabularyDatas;
        } catch (Exception e) {
            // The raw reply is logged ahead of the error to show what failed to parse.
            SDKLog.e(TAG, "string:" + data);
            SDKLog.e(TAG, "Get vocabulary bank parse error:" + e);
            return null;
        }
    }
}
