/*
 * Downloads tutormeet_init.txt from the TutorMeet host named by the inherited setting and parses
 * it into TutorMeetInitData. A non-success status is reported but parsing still runs; an exception
 * is reported and logged, and null is returned. TutorMeetLoginTask.setParams reads its web auth
 * host from such a TutorMeetInitData.
 */
package com.obleno.common.task;

import android.content.Context;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.IssueReport;
import com.obleno.common.data.TutorMeetInitData;

/**
 * tutormeet_init
 */
public class TutorMeetInitTask extends HttpConnectTask {
    public String TAG = "TutorMeetLoginTask";

    public TutorMeetInitTask(Context context) {
        super(context);
        setUrl(setting.getTutormeetHost() + "/tutormeet/config/tutormeet_init.txt");
        setMethod(1);
    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            if (statusCode != null && !statusCode.isSuccess()) {
                IssueReport.reportIssue(url + paramsToGetString(), statusCode);
            }
            Gson mGson = new Gson();
            dst = mGson.fromJson(src.toString(), TutorMeetInitData.class);
        } catch (Exception e) {
            IssueReport.reportIssue(url + paramsToGetString(), e);
            SDKLog.e("Enter", "Enter parser error:" + e);

        }
        return dst;
    }
}
