/*
 * Adds a consultant to, or removes one from, the signed-in user's favorites and parses the reply
 * into SetFavoriteConsultantData; the caller picks the consultant and an action code, and the
 * other fields come from the shared setting.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.SetFavoriteConsultantData;

public class SetFavoriteConsultantTask extends HttpConnectTask {
    private final String TAG = "SetFavoriteConsultantTask";
    private SetFavoriteConsultantData setFavoriteConsultantData;

    /**
     * Action codes for setParams, which sends them in the action field as "0" or "1".
     */
    public final static int ACTION_REMOVE_FAVORITE = 0;
    public final static int ACTION_ADD_FAVORITE = 1;

    public SetFavoriteConsultantTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "consultant/1/setFavoriteConsultant");
    }

    public void setParams(String consultantSn, int action){
        // clientSn and token are read from the stored user on each call, so a user object must
        // already be set in setting.
        addParams("clientSn", setting.getUserInfo().clientSn);
        addParams("consultantSn", consultantSn);
        addParams("action", Integer.toString(action));
        addParams("brandId", setting.getBrandId());
        addParams("token", setting.getUserInfo().token);
    }

    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            // A null or malformed reply ends in the catch, which logs the error and returns null.
            setFavoriteConsultantData = gson.fromJson(data.toString(), SetFavoriteConsultantData.class);
            return setFavoriteConsultantData;
        } catch (Exception e) {
            SDKLog.e(TAG, "Set favorite consultant parser error:" + e);
            return null;
        }
    }
}
