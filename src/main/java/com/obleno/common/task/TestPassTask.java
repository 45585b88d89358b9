/*
 * Reports a passed environment test with the headset and microphone volume levels and the app
 * version, and parses the reply into TestPassData; the client serial number, brand and token come
 * from the stored user in setting.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.data.TestPassData;

public class TestPassTask extends HttpConnectTask {
    private final String TAG = "TestPassTask";
    private TestPassData testPassData;

    public TestPassTask(Context context) {
        super(context);
        this.setUrl(setting.getApiHost() + "envTest/1/testPass");
    }

    public void setParams(int headVolume, int micVolume, String version){
        addParams("clientSn", setting.getUserInfo().getClientSn());
        addParams("brandId", setting.getBrandId());
        // The volumes go out in decimal, e.g. 75 becomes "75", and os is fixed to "Android".
        addParams("headsetVol", Integer.toString(headVolume));
        addParams("micVol", Integer.toString(micVolume));
        addParams("os", "Android");
        addParams("mobileVersion", version);
        addParams("token", setting.getUserInfo().getToken());
    }


    @Override
    public Object dataHandler(Object data) {
        try {
            Gson gson = new Gson();
            // A null or malformed reply ends in the catch, which logs the error and returns null.
            testPassData = gson.fromJson(data.toString(), TestPassData.class);
            return testPassData;
        } catch (Exception e) {
            SDKLog.e(TAG, "Test pass parser error:" + e);
            return null;
        }
    }
}
