/*
 * Sends a list of words to the vocabulary add endpoint on the configured API host and turns the
 * JSON reply into an AddVocabularyData. A caller builds the task, which fixes the URL, then calls
 * setParams to queue the request fields. The HttpConnectTask base later passes the raw response to
 * dataHandler.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.AddVocabularyData;

import java.util.ArrayList;

import org.json.JSONArray;

public class AddVocabularyTask extends HttpConnectTask {

    private final String TAG = "AddVocabularyTask";
    private AddVocabularyData addVocabularyData;

    public AddVocabularyTask(Context mContext) {
        super(mContext);
        setUrl(setting.getApiHost() + "vocabulary/1/add");
    }

    /**
     * Packs the words into a JSON array string, so ["apple", "pear"] is sent as ["apple","pear"]
     * and an empty list as []. The stored user info must be non-null, since clientSn and token are
     * read from it.
     */
    public void setParams(ArrayList<String> vocabulary) {
        JSONArray jsonArrVocabulary = new JSONArray();
        for (String words : vocabulary) {
            jsonArrVocabulary.put(words);
        }
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("words", jsonArrVocabulary.toString());
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().getToken());
    }

    @Override
    public Object dataHandler(Object result) {
        // Any failure lands in the catch and gives null, including a null result, whose toString
        // throws inside the try.
        try {
            Gson gson = new Gson();
            addVocabularyData = gson.fromJson(result.toString(), AddVocabularyData.class);
            return addVocabularyData;


        } catch (Exception e) {
            SDKLog.e(TAG, "string:" + result);
            SDKLog.e(TAG, "Add vocabulary parse error:" + e);
            return null;
        }

    }

}
