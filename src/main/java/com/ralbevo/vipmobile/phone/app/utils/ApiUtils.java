/*
 * Applies the service settings returned by the track-start call: API hosts for TutorSetting and
 * MobileApi, the saved data, and the meeting host. A null argument does nothing.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.text.TextUtils;

import com.obleno.common.TutorSetting;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.common.Constans;
import com.ralbevo.vipmobile.phone.app.data.TrackStartData;
import com.ralbevo.vipmobile.phone.app.model.net.MobileApi;

public class ApiUtils {

    public static void trackStart(TrackStartData.Data data) {
        if (data != null) {
            if (data.getService() != null && !TextUtils.isEmpty(data.getService().getApiHost())) {
                if (Constans.DEV_FAST_RUN && TutorUtils.getMobapiHostType(MobileApplication.getInstance())== 4) {
                    TutorSetting.getInstance(MobileApplication.getInstance()).setApiHost("https://mobapi-test.example/mobcommon_test/webapi/");
                } else {
                    TutorSetting.getInstance(MobileApplication.getInstance()).setApiHost(data.getService().getApiHost() + "/mobcommon/webapi/");
                }
                // MobileApi gets the bare apiHost, even when the test URL was chosen above.
                MobileApi.getInstance().setHost(data.getService().getApiHost());
            }
            // Saved even when the service block or its apiHost is missing.
            UserUtils.saveData(data);
            if (data.getService() != null) {
                TutorSetting.getInstance(MobileApplication.getInstance()).setTutormeetHost(data.getService().getTutormeetHost());
            }
        }
    }
}
