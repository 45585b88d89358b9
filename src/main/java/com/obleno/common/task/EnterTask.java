/*
 * Builds the session/2/enter request and parses its reply into EnterData. setParams always sends
 * the client serial, session serial, brand, token and app language. Identity, invitee record,
 * begin time and lobby serial are added only when they carry a value. dataHandler parses before it
 * checks the status, so a non-success call is reported but still returns whatever EnterData the
 * body produced.
 */
package com.obleno.common.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.obleno.common.IssueReport;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.EnterData;

public class EnterTask extends HttpConnectTask {
    public String TAG = "Enter";
    EnterData enterData;
    /**
     * Kept only so that setParams can read the app language setting.
     */
    private Context con;

    public EnterTask(Context context) {
        super(context);
        con = context;
        setUrl(TutorSetting.getApiHost() + "session/2/enter");
    }

    public void setParams(String clientSn, String sessionSn, String inviteeRecordSn, String beginTime, String lobbySn) {
        addParams("clientSn", clientSn);
        addParams("sessionSn", sessionSn);
        addParams("brandId", TutorSetting.getBrandId());
        // Identity is sent only when it is positive; zero or a negative value leaves the parameter
        // out.
        if (TutorSetting.getUserData().getIdentity() > 0) {
            addParams("identity", Integer.toString(TutorSetting.getUserData().getIdentity()));
        }

        if (!TextUtils.isEmpty(inviteeRecordSn))
            addParams("inviteeRecordSn", inviteeRecordSn);

        addParams("token", TutorSetting.getUserData().getToken());
        addParams("lang", SettingUtils.getAPPLanguage(con));

        if (!TextUtils.isEmpty(beginTime)) {
            addParams("beginTime", beginTime);
        }

        //增加大厅编号
        if (!TextUtils.isEmpty(lobbySn) && !"0".equals(lobbySn)) {
            // Reached only for a non-empty lobbySn other than "0", so null, "" and "0" all mean no
            // lobby.
            addParams("lobbySn", lobbySn);
        }

    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            Gson mGson = new Gson();
            enterData = mGson.fromJson(src.toString(), EnterData.class);
            if (statusCode != null && !statusCode.isSuccess()) {
                // The report carries the URL joined with paramsToGetString(), and the parsed data
                // is still returned afterwards.
                IssueReport.reportIssue(url + paramsToGetString(), statusCode);
            }
            dst = enterData;

        } catch (Exception e) {
            // Parse failures go to IssueReport and to the log, and the method then returns null.
            IssueReport.reportIssue(e);
            SDKLog.e("Enter", "Enter parser error:" + e);
        }
        return dst;
    }
}
