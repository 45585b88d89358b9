/*
 * Launches the tutoring meeting activity for a live class or a cloud lesson, and reports
 * attendance to the mobile API. Before each launch, server URIs from the app config are copied
 * into static fields of the meeting SDK config. Empty config values leave those fields as they
 * were. The attendance request reports back to this object as its task listener. Task 42 is only
 * logged, and any other failure is passed to the session room control.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.content.Intent;
import android.text.TextUtils;

import com.selmelia.siena.SienaConfig;
import com.renronex.utils.SDKLog;
import com.obleno.MobileApi;
import com.obleno.common.data.ClassInfoData;
import com.obleno.common.data.MemberInfo;
import com.obleno.common.data.ServerInfo;
import com.obleno.common.data.TutorMeetPlusData;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;
import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.ChatDialogFragment;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;

public class TutorMeetPlusControl implements TaskListener {
    private BaseActivity activity;
    private ClassInfoData classInfo;
    private ServerInfo serverInfo;
    private MemberInfo mMemberInfo;
    private TutorMeetPlusData mPlusData;
    private SessionRoomControl sessionRoomControl;
    private String token; //云课程进教室用
    /**
     * Live-class constructor: enterTutorMeetPlus, customerAttend's caller and the non-42 failure
     * path read the fields that only this constructor sets.
     */
    public TutorMeetPlusControl(BaseActivity activity, ClassInfoData classInfo, ServerInfo serverInfo, MemberInfo memberInfo, SessionRoomControl sessionRoomControl) {
        this.activity = activity;
        this.classInfo = classInfo;
        this.serverInfo = serverInfo;
        mMemberInfo = memberInfo;
        this.sessionRoomControl = sessionRoomControl;

    }
    /**
     * Cloud-lesson constructor: it sets only the activity and the token, and the class, member and
     * session room fields stay null.
     */
    public TutorMeetPlusControl(BaseActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    /**
     * 这种是非复习进教室
     */
    public void enterTutorMeetPlus() {
        // The static URIs are set before startActivity, so they are in place when the new activity
        // is created.
        AppConfigData.JsonResultBean data = AppConfigUtils.getConfig();
        if (data != null) {
            if (!TextUtils.isEmpty(data.getMilanoServer())) {
                SienaConfig.MILANO_SERVER_URI = data.getMilanoServer();
            }
            if (!TextUtils.isEmpty(data.getLogServiceServer())) {
                SienaConfig.LOG_SERVICE_URI = data.getLogServiceServer();
            }
        }

        // The member's token, not a numeric id, is sent as the userId extra.
        String uid = mMemberInfo.getToken();
        int type = mMemberInfo.getRoomType();
        Intent intent = new Intent(activity, TutorMeetPlusActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("sessionTypeSn", type);
        activity.startActivity(intent);
        // Attendance is sent after the launch, and its result arrives later through onTaskSuccess
        // or onTaskFailed.
        customerAttend(classInfo.getSessionSn());

    }

    /**
     * 点击云课程进入教室
     */
    public void enterCloudLessonTutorMeetPlus(String token, String uid) {
        AppConfigData.JsonResultBean data = AppConfigUtils.getConfig();
        if (data != null) {
            if (!TextUtils.isEmpty(data.getLogServiceServer())) {
                SienaConfig.LOG_SERVICE_URI = data.getLogServiceServer();
            } else {
                SienaConfig.LOG_SERVICE_URI = "https://api.meeting.example";
            }
            // Host type 3 overrides any earlier choice with the stage URI. This happens only when
            // config data exists.
            if (HostManager.getInstance().getHostType() == 3) {
                SienaConfig.LOG_SERVICE_URI = "https://api-stage.meeting.example";
            }

        }

        Intent intent = new Intent(activity, TutorMeetPlusActivity.class);
        intent.putExtra("userId", this.token);
        intent.putExtra(ChatDialogFragment.CONSULTKEY, token);
        intent.putExtra("sessionSn", uid);
        activity.startActivity(intent);
    }

    @Override
    public void onTaskSuccess(int taskId, Object response, StatusCode status) {
        // 42: customer attend task
        if (taskId == 42) {
            SDKLog.d(TutorMeetPlusControl.class.getSimpleName(), "TASK_CUSTOMER_ATTEND Success:" + response);
        }
    }

    @Override
    public void onTaskFailed(int taskId, StatusCode status) {
        if (taskId == 42) {
            SDKLog.d(TutorMeetPlusControl.class.getSimpleName(), "TASK_CUSTOMER_ATTEND failed: code" + status.code);
            SDKLog.d(TutorMeetPlusControl.class.getSimpleName(), "msg:" + status.msg);
        } else {
            // Failures of any other task are treated as a failed room entry and handed to the
            // session room control with their status.
            sessionRoomControl.canNotEnter(status);
        }

    }

    /**
     * 复习进入的时候
     */
    public void enterPlayBack(TutorMeetPlusData plusData){
        // The playback data is stored before the config URIs are applied.
        mPlusData=plusData;
        enterTutorMeetPlusPlayBack();
    }

    private void enterTutorMeetPlusPlayBack() {
        AppConfigData.JsonResultBean data = AppConfigUtils.getConfig();
        if (data != null) {
            if (!TextUtils.isEmpty(data.getMilanoServer())) {
                SienaConfig.MILANO_SERVER_URI = data.getMilanoServer();
            }
            if (!TextUtils.isEmpty(data.getLogServiceServer())) {
                SienaConfig.LOG_SERVICE_URI = data.getLogServiceServer();
            }
        }

    }

    public void customerAttend(final String sessionSN) {
        MobileApi mobileApi = MobileApi.getInstance(activity);
        // This object is the task listener for the request, so its result comes back as task 42 in
        // the callbacks above.
        mobileApi.customerAttend(this,sessionSN);
    }
}
