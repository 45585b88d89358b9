/*
 * Logs in to TutorMeet for a session that has already been entered. setParams needs two earlier
 * results: an EnterData, whose class info supplies the session, user, room, random string, class
 * type and completion status, and a TutorMeetInitData, whose WEB_AUTH_HOST decides where the
 * login.do request goes. The reply is parsed into TutorMeetLoginData, and non-success statuses and
 * exceptions are sent to IssueReport.
 */
package com.obleno.common.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.IssueReport;
import com.obleno.common.data.EnterData;
import com.obleno.common.data.TutorMeetInitData;
import com.obleno.common.data.TutorMeetLoginData;

/**
 * TutorMeet登入
 */
public class TutorMeetLoginTask extends HttpConnectTask {
    public String TAG = "TutorMeetLoginTask";

    public TutorMeetLoginTask(Context context) {
        super(context);
        setMethod(2);

    }

    public void setParams(EnterData data, TutorMeetInitData initData) {
        // The URL is set here rather than in the constructor, so setParams must run before the
        // task executes; a null WEB_AUTH_HOST turns into the literal host "null".
        setUrl("https://" + initData.WEB_AUTH_HOST + "/tutormeetweb/login.do");
        addParams("action", "tutormeetLogin");
        // The class info is fetched again for each parameter, so both data and its class info have
        // to be non-null.
        addParams("session_sn", data.getClassInfo().getSessionSn());
        addParams("user_sn", data.getClassInfo().getClientSn());
        addParams("session_room_id", data.getClassInfo().getSessionRoomId());
        addParams("session_room_rand_str", data.getClassInfo().getRandStr());
        addParams("class_type", data.getClassInfo().getClassType());
        addParams("comp_status", data.getClassInfo().getCompStatus());
        // The user completion status is optional: null or empty leaves user_comp_status out of the
        // request.
        if (!TextUtils.isEmpty(data.getClassInfo().getUserCompStatus())) {
            addParams("user_comp_status", data.getClassInfo().getUserCompStatus());
        }

    }

    @Override
    public Object dataHandler(Object src) {
        Object dst = null;
        try {
            if (statusCode != null && !statusCode.isSuccess()) {
                IssueReport.reportIssue(url + paramsToGetString(), statusCode);
            }
            Gson mGson = new Gson();
            dst = mGson.fromJson(src.toString(), TutorMeetLoginData.class);
        } catch (Exception e) {
            // After the exception is reported together with the request URL, the method returns
            // null.
            IssueReport.reportIssue(url + paramsToGetString(), e);
            SDKLog.e("Enter", "Enter parser error:" + e);
        }
        return dst;
    }
}
