/*
 * Drives a student's entry into a live, demo or cloud-course session room, and the replay of
 * recorded lessons, by chaining asynchronous MobileApi requests whose replies all come back
 * through onTaskSuccess and onTaskFailed, keyed by task type. A live or demo entry goes enter
 * (11), then tutor meet init (41), then login (12), builds ConnectionParams and opens
 * TutorSessionRoomActivity. A cloud course skips the enter step and starts at init with an
 * EnterData built locally. Playback goes view video (30), or straight to video detail (35) for a
 * free lecture, then init (41), and the isPlayback flag decides which way the init reply turns.
 * The progress spinner, the isProcess guard and fields such as sessionSn, materialSn and enterData
 * are shared across these steps, so each step relies on the fields the step before it set.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroommodule.ConnectionParams;
import com.renronex.utils.SDKLog;
import com.renronex.utils.logutils.LogMessageUtil;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.obleno.MobileApi;
import com.obleno.common.data.ClassInfoData;
import com.obleno.common.data.EnterData;
import com.obleno.common.data.FreeVideoData;
import com.obleno.common.data.TutorMeetInitData;
import com.obleno.common.data.TutorMeetLoginData;
import com.obleno.common.data.VideoDetailData;
import com.obleno.common.data.VideoInfoData;
import com.obleno.common.data.ViewVideoData;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterData;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One instance serves one host activity at a time; setActivity swaps the host and resets the demo
 * and not-started flags.
 */
public class SessionRoomControl implements TaskListener {
    final String TAG = "SessionRoomControl";
    BaseActivity activity;
    MobileApi mobileApi;
    boolean isSesionNotStart;
    boolean isDemo;
    boolean isCloudCourse;
    /**
     * Replaced by each init reply (41) and read by both params builders and both screen launches,
     * so those must only run after an init reply has arrived.
     */
    TutorMeetInitData tutorMeetInitData;
    /**
     * Replaced by the enter reply (11) or built by startTutorMeetInit; the login request and all
     * three log records read its class info, so it must be set before the login step.
     */
    EnterData enterData;
    private String sessionSn;
    private String materialSn;
    /**
     * Replaced only by the recorded-video entry; the free-lecture path keeps whatever value is
     * already here and passes it to the playback screen.
     */
    private String classStartTime = "00:30";
    String consultantNameText;
    private final String SUCCESS = "success";

    private final String STATUS = "status";
    private final String DESCRIPTION = "description";
    private final String RESPONSE = "response";
    private final String CLASS_INFO = "classinfo";
    private final String SERVER = "server";
    private final String E_NAME = "ename";
    /**
     * Set only by enterSessionRoom and passed to the session screen after login; a demo or
     * cloud-course entry leaves the earlier value in place.
     */
    private Long sessionEndDateTS;
    /**
     * Blocks a second start while a request chain is running. The playback launch, canNotEnter
     * and the error dialogs of the video chain clear it.
     */
    private boolean isProcess = false;

    public boolean isProcess() {
        return isProcess;
    }

    public SessionRoomControl(BaseActivity activity) {
        setActivity(activity);
        mobileApi = MobileApi.getInstance(activity);
    }

    /**
     * Resetting the flags keeps a demo flag from an earlier entry from changing which dialog
     * canNotEnter shows for a later one.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        mobileApi = MobileApi.getInstance(activity);
        isDemo = false;
        isSesionNotStart = false;
    }

    /**
     * Rejects a recording that is not generated yet, one marked join-net, or one whose file sn is
     * zero or less, each with its own dialog. Only when none of these applies and no chain is
     * running does it send the view-video request (30) and remember the session, material,
     * consultant and start time for the playback screen.
     */
    public void startSessionRoomRecorded(VideoInfoData videoInfoData, boolean isSessionNotFinish) {
        if (!videoInfoData.isFileGenerated()) {
            activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.tip_you), activity.getString(R.string.sessionroom_record_tip_after), activity.getString(R.string.iknown), null);
        } else if (videoInfoData.isJoinNet()) {
            activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.tip_you), activity.getString(R.string.sessionroom_record_tip_unsupport), activity.getString(R.string.iknown), null);
        } else if(videoInfoData.getFileSn() <= 0) {
            showRecordBroken();
        } else if (!isProcess) {
            mobileApi.viewVideo(this, videoInfoData.getSessionSn(), videoInfoData.getMaterialSn(), videoInfoData.getFileSn(), videoInfoData.getVideoBrand());
            sessionSn = videoInfoData.getSessionSn();
            materialSn = videoInfoData.getMaterialSn();
            consultantNameText = videoInfoData.getConsultantName();
            classStartTime = videoInfoData.getClassStartTime();
            activity.showProgress();
            // Set last; it is cleared when the chain ends, either by launching playback or by an
            // error dialog.
            isProcess = true;
        }
    }

    private void showRecordBroken() {
        activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.tip_you), activity.getString(R.string.sessionroom_record_tip_error), activity.getString(R.string.iknown), null);
    }

    /**
     * A free lecture has no view-video step. The session sn is the last underscore-separated piece
     * of the file name, so "lec_a_778" gives "778"; the material sn is blank, and viewVideoData is
     * cleared so the playback params carry no user sn or file name from an earlier recording.
     */
    public void startSessionRoomRecorded(FreeVideoData freeVideoData) {
        if (!isProcess && activity != null) {
            consultantNameText = freeVideoData.getConsultName();
            // A name without "_" splits into a single element, so the whole name becomes the
            // session sn.
            String[] sub = freeVideoData.getFilename().split("_");
            sessionSn = sub[sub.length - 1];
            materialSn = "";
            viewVideoData = null;
            activity.showProgress();
            isProcess = true;
            getVideoDetail(freeVideoData.getFilename());
        }
    }

    /**
     * Reply of the video detail request (35); its server addresses, video name and material URL
     * feed the playback params once the init reply arrives.
     */
    VideoDetailData videoDetailData;
    /**
     * Reply of the view-video request (30); stays null on the free-lecture path.
     */
    ViewVideoData viewVideoData;
    /**
     * Chooses what an init reply (41) does: true opens the player, false logs in to a live room.
     */
    private boolean isPlayback = false;

    /**
     * Needs tutorMeetInitData from a finished init request for its hosts; a null server IP or
     * session sn shows the broken-record dialog instead of opening the player.
     */
    public void startSessionRoomRrecorded(String serverIP, String sessionSn, String classStartTime,
                                          String compStatus, String videoName, String origServerIP,
                                          String proxyServer, String internalServer, String origInternalServerIP) {
        if (serverIP != null && sessionSn != null) {
            ConnectionParams connectionParams = createPlaybackConnectionParams(serverIP, sessionSn,
                    compStatus, videoName, origServerIP, proxyServer, internalServer, origInternalServerIP);
            TutorSessionRoomActivity.startPlayBackActivity(activity, connectionParams, classStartTime,
                    consultantNameText, tutorMeetInitData.getTUTOR_CONSOLE_APP_HOST(),
                    TutorConnectionUtils.getMobapiHost(activity),
                    tutorMeetInitData.getLOG_HOST(), tutorMeetInitData.getMATERIAL_HOST(), connectionParams.serverUrl,
                    SettingUtils.getAPPLanguage(MobileApplication.getInstance()));
        } else {
            showRecordBroken();
        }
    }

    /**
     * 初始化云课堂
     */
    public void startTutorMeetInit(CloudCourseEnterData.DataBean enterData, String consultantName) {
        // Enters a cloud course without the enter request (11): the EnterData is assembled here
        // from the course data, and the chain starts at init (41), whose reply goes on to login
        // because isPlayback is cleared.
        LogUtil.d("SessionRoomControl", "start cloud course tutor meeting...");
        // Cleared again when a live or demo class is entered through this instance.
        isCloudCourse = true;
        isPlayback = false;
        activity.showProgress();
        this.enterData = new EnterData();
        ClassInfoData classInfoData = new ClassInfoData();
        classInfoData.setConsultantName(consultantName);
        classInfoData.setClientSn(String.valueOf(enterData.getClientSn()));
        //在EnterData中传randStr
        classInfoData.setRandStr(enterData.getRoomRandString());
        classInfoData.setSessionRoomId(enterData.getRoomNumber());
        classInfoData.setSessionSn(enterData.getSessionSn());
        // creatConnectionParams later parses this into userType, so it must stay a number string;
        // "8" gives userType 8.
        classInfoData.setClassType("8");
        classInfoData.setCompStatus("abc");
        // compStatus was set non-empty just above, so this branch always runs and the user comp
        // status is always blank.
        if (!TextUtils.isEmpty(classInfoData.getCompStatus())) {
            classInfoData.setUserCompStatus("");
        }
        this.enterData.setClassInfo(classInfoData);
        mobileApi.tutorMeetInit(this);
    }

    public void autoCheckin() {
        // Only a MainActivity host checks in; any other host skips it silently.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).autoCheckIn();
        }
    }

    public void customerAttend(String sessionSn) {
        // The reply (42) is only logged, and onTaskFailed ignores its failure.
        mobileApi.customerAttend(this, sessionSn);
    }

    private void getVideoDetail(String fileName) {
        // A blank name ends the chain with error code 603001, dismisses progress and clears the
        // guard; otherwise the detail request (35) continues the chain.
        if (TextUtils.isEmpty(fileName)) {
            DialogUtils.showConfirmDialog(activity, String.format(activity.getResources().getString(R.string.code_default), 603001), null, null);
            activity.dismiss();
            isProcess = false;
        } else {
            mobileApi.getVideoDetail(this, fileName);
        }
    }

    @Override
    public void onTaskSuccess(int type, Object data, StatusCode code) {
        if (type == 30) { // view video
            viewVideoData = (ViewVideoData) data;
            // A null reply shows the general error and ends the chain.
            if (viewVideoData == null) {
                DialogUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.code_normal), null, null);
                activity.dismiss();
                isProcess = false;
            } else if (TextUtils.isEmpty(viewVideoData.getFileName())) {
                DialogUtils.showConfirmDialog(activity, String.format(activity.getResources().getString(R.string.code_default), 602001), null, null);
                activity.dismiss();
                isProcess = false;
            } else if (!(viewVideoData.getFileName() instanceof String)) {
                DialogUtils.showConfirmDialog(activity, String.format(activity.getResources().getString(R.string.code_default), 602002), null, null);
            } else {
                // The file name from the view-video reply is the key for the detail request.
                getVideoDetail(viewVideoData.getFileName());
            }
        } else if (type == 35) { // video detail
            videoDetailData = (VideoDetailData) data;
            // Marks the chain as playback before init, so the init reply opens the player instead
            // of logging in.
            isPlayback = true;
            mobileApi.tutorMeetInit(this);
        } else if (type == 11) { // enter
            enterData = (EnterData) data;
            if (enterData.isCanEnter()) {
                if (enterData.newSDKMode()) {
                    // New SDK mode needs class, server and member info. A missing one is handled
                    // as a failed enter, which goes through canNotEnter and clears the guard.
                    if (enterData.getClassInfo() == null ||
                            enterData.getServerInfo() == null ||
                            enterData.getMemberInfo() == null) {
                        onTaskFailed(type, code);
                        return;
                    }
                    // In this mode TutorMeetPlusControl takes over the entry, and this chain ends
                    // here without init or login.
                    TutorMeetPlusControl tutorMeetPlusControl = new TutorMeetPlusControl(activity,
                            enterData.getClassInfo(), enterData.getServerInfo(),
                            enterData.getMemberInfo(), this);
                    tutorMeetPlusControl.enterTutorMeetPlus();
                } else {
                    switch (enterData.getTutorMeetPlusMode()) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case -1:
                            break;
                    }
                    // Clears a playback flag left by an earlier replay, so the init reply goes to
                    // login.
                    isPlayback = false;
                    mobileApi.tutorMeetInit(this);
                    // Check-in starts right after the init request is sent, without waiting for
                    // its answer.
                    autoCheckin();
                    TrackUtils.customTrack(activity, "云讲堂", "进入教室");
                }
            } else {
                canNotEnter(code);
            }
        } else if (type == 41) { // tutor meet init
            tutorMeetInitData = (TutorMeetInitData) data;
            // A null init reply ends either chain with code 601001.
            if (tutorMeetInitData == null) {
                DialogUtils.showConfirmDialog(activity, String.format(activity.getResources().getString(R.string.code_default), 601001), null, null);
                activity.dismiss();
                isProcess = false;
            } else if (isPlayback) {
                LogUtil.d(TAG, "materialSn: " + materialSn + " videoDetailData.materialUrl: " + videoDetailData.materialUrl);
                // The playback params read materialSn, so the material URL from the detail reply
                // replaces the sn remembered at start.
                materialSn = videoDetailData.materialUrl;
                startSessionRoomRrecorded(videoDetailData.serverIP, sessionSn, classStartTime, videoDetailData.compStatus,
                        videoDetailData.videoName, videoDetailData.origServerIP, videoDetailData.proxyExternalServerIP,
                        videoDetailData.internalServerIP, videoDetailData.origInternalServerIP);
                activity.dismiss();
                DialogUtils.dismissDialog();
                isProcess = false;
            } else {
                // Login needs both the enter data (from 11 or from startTutorMeetInit) and the
                // init data just received.
                mobileApi.tutorMeetLogin(this, enterData, tutorMeetInitData);
            }
        } else if (type == 12) { // tutor meet login
            // Progress is dismissed first, so none of the outcomes below leaves a spinner.
            activity.dismiss();
            DialogUtils.dismissDialog();
            TutorMeetLoginData tutorMeetLoginData = (TutorMeetLoginData) data;
            if (tutorMeetLoginData == null) {
                DialogUtils.showConfirmDialog(activity, String.format(activity.getResources().getString(R.string.code_default), 601002), null, null);
            } else if (TextUtils.isEmpty(tutorMeetLoginData.sessionSn) && !TextUtils.isEmpty(tutorMeetLoginData.status)) {
                //发送记录成功失败的信息
                sentFailedResponseMessageLogs(tutorMeetLoginData);
                // A reply with no session sn but with a status is a refused login; its status text
                // is appended to the alert.
                activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.alertTitle), activity.getString(R.string.code_normal) + "\nError:" + tutorMeetLoginData.status, activity.getString(R.string.iknown), null);
            } else if (TextUtils.isEmpty(tutorMeetLoginData.server) || TextUtils.isEmpty(tutorMeetLoginData.ename)) {
                //发送记录成功失败的信息
                sentFailedResponseMessageLogs(tutorMeetLoginData);
                // A reply that lacks a server or an ename cannot be connected, so it shows code
                // 601003.
                DialogUtils.showConfirmDialog(activity, String.format(activity.getResources().getString(R.string.code_default), 601003), null, null);
            } else {
                sentSuccessResponseMessageLogs(tutorMeetLoginData);
                // Null here means the reply had no close type. The empty room id test catches a
                // build that stopped part way on an exception before the room id was copied.
                ConnectionParams connectionParams = creatConnectionParams(tutorMeetLoginData);
                // 连接失败检测
                if (connectionParams == null || TextUtils.isEmpty(connectionParams.sessionRoomId)) {
                    activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.alertTitle), activity.getString(R.string.code_normal), activity.getString(R.string.iknown), null);
                } else {
                    // The logged snapshot is serialized here, before the sample rate is assigned
                    // on the next line.
                    addMessageLogs(connectionParams);
                    connectionParams.audioSampleRate = tutorMeetInitData.getAUDIO_SAMPLE_RATE();
                    // A demo class gets an empty material host; the class end time and the
                    // cloud-course flag go along to the screen.
                    TutorSessionRoomActivity.startSessionActivity(activity, connectionParams, enterData.getClassInfo().getConsultantName(),
                            enterData.getClassInfo().isCustomerDemo(), tutorMeetInitData.getTUTOR_CONSOLE_APP_HOST(),
                            TutorConnectionUtils.getMobapiHost(activity),
                            tutorMeetInitData.getLOG_HOST(), enterData.getClassInfo().isCustomerDemo() ? "" : tutorMeetInitData.getMATERIAL_HOST(),
                            connectionParams.serverUrl, SettingUtils.getAPPLanguage(MobileApplication.getInstance()),
                            sessionEndDateTS, isCloudCourse);
                    // A demo reports attendance with an empty session sn.
                    if (enterData.getClassInfo().isCustomerDemo()) {
                        customerAttend("");
                    } else
                        customerAttend(enterData.getClassInfo().getSessionSn());
                }
            }
        } else if (type == 42) { // customer attend
            SDKLog.d(TAG, "TASK_CUSTOMER_ATTEND Success:" + data);
        }
    }

    /**
     * Shows the dialog for a refused or failed entry and ends the chain. A demo always gets the
     * demo-only text; code 100201 gets the too-early text when the class has not started and the
     * generic enter error otherwise; any other code goes to the activity's own error handling.
     */
    public void canNotEnter(StatusCode code) {
        if (isDemo) {
            activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.likeUs), activity.getString(R.string.sessionroom_cannot_tip_phone), activity.getString(R.string.iknown), null);
        } else if (code.code == 100201) {
            if (isSesionNotStart)
                activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.alertTitle), activity.getString(R.string.sessionroom_enter_tip_befor), activity.getString(R.string.iknown), null);
            else
                activity.showAlertDialog(R.drawable.learning_icon_tips, activity.getString(R.string.alertTitle), activity.getString(R.string.sessionroom_enter_tip_error), activity.getString(R.string.iknown), null);
        } else {
            activity.doErrorHandle(code);
        }
        activity.dismiss();
        DialogUtils.dismissDialog();
        isProcess = false;
    }

    @Override
    public void onTaskFailed(int type, StatusCode code) {
        if (type != 42)
            canNotEnter(code);
    }

    public void enterDemo() {
        // The flag stays set until setActivity resets it, so later failures on this instance also
        // show the demo dialog.
        isDemo = true;
        enterDemoSessionRoom("", "", null, false, "");
    }

    /**
     * Sends the enter request (11). The not-started flag is kept for the 100201 dialog and
     * materialSn for the login params; clearing isCloudCourse makes the session screen treat the
     * entry as a regular class.
     */
    public void enterDemoSessionRoom(String sessionSn, String materialSn, String inviteeSn, boolean isSesionNotStart, String beginTime) {
        this.isSesionNotStart = isSesionNotStart;
        this.materialSn = materialSn;
        isCloudCourse = false;
        mobileApi.startEnterTask(this, sessionSn, inviteeSn, String.valueOf(beginTime), "");
        activity.showProgress();
        isProcess = false;
    }

    /**
     * Same as the demo entry, but it passes a lobby sn and keeps the class end time for the
     * session screen.
     */
    public void enterSessionRoom(String sessionSn, String materialSn, boolean isSesionNotStart, Long beginDate, Long endDate, String lobbySn) {
        this.isSesionNotStart = isSesionNotStart;
        this.materialSn = materialSn;
        sessionEndDateTS = endDate;
        isCloudCourse = false;
        mobileApi.startEnterTask(this, sessionSn, null, String.valueOf(beginDate), lobbySn);
        activity.showProgress();
        isProcess = false;
    }

    /**
     * Maps the login reply and the class info of enterData onto student ConnectionParams. A null
     * close type returns null. An exception while parsing or copying, such as a non-numeric room
     * type, is caught and the object filled so far is returned, which the caller's empty room id
     * test rejects when the build stopped before that field.
     */
    private ConnectionParams creatConnectionParams(TutorMeetLoginData tutorMeetLoginData) {
        ConnectionParams connectionParams = null;
        if (tutorMeetLoginData.closeType == null) {
            return null;
        }
        try {
            connectionParams = new ConnectionParams();

            connectionParams.setAsStudent();
            connectionParams.clockStartMin = 30;
            // An empty close type keeps the ConnectionParams default.
            if (tutorMeetLoginData.closeType != null && tutorMeetLoginData.closeType.length() > 0)
                connectionParams.closeType = Integer.parseInt(tutorMeetLoginData.closeType);
            connectionParams.cname = tutorMeetLoginData.ename;
            connectionParams.commProcMode = 1;
            connectionParams.compStatus = tutorMeetLoginData.compStatus;
            connectionParams.firstName = tutorMeetLoginData.firstName;
            connectionParams.liveDelay = false;
            // Only the exact string "N" turns the lobby off; "Y", "" or any other value counts as
            // a lobby session.
            connectionParams.lobbySession = !tutorMeetLoginData.lobbySession.equals("N");
            connectionParams.rating = tutorMeetLoginData.rating;
            connectionParams.recordStatus = tutorMeetLoginData.recordStatus;
            connectionParams.role = tutorMeetLoginData.getRole();
            connectionParams.roomType = Integer.parseInt(tutorMeetLoginData.roomType);
            connectionParams.sessionRoomId = tutorMeetLoginData.sessionRoomId;
            connectionParams.sessionSn = tutorMeetLoginData.sessionSn;
            // For example, ename "stu" and client sn "1024" give "stu~1024".
            connectionParams.userName = tutorMeetLoginData.ename + "~" + enterData.getClassInfo().getClientSn();
            connectionParams.userSn = enterData.getClassInfo().getClientSn();
            connectionParams.userType = Integer.parseInt(enterData.getClassInfo().getClassType());
            connectionParams.serverUrl = tutorMeetLoginData.server;
            connectionParams.materialSn = materialSn;
            if (tutorMeetLoginData.clientToServerBandwidth != null)
                connectionParams.clientToServerBandwidth = Integer.parseInt(tutorMeetLoginData.clientToServerBandwidth);
            if (tutorMeetLoginData.serverToClientBandwidth != null)
                connectionParams.serverToClientBandwidth = Integer.parseInt(tutorMeetLoginData.serverToClientBandwidth);
            if (tutorMeetLoginData.relay != null)
                connectionParams.relay = tutorMeetLoginData.relay;
            if (tutorMeetLoginData.internalServer != null)
                connectionParams.internalServer = tutorMeetLoginData.internalServer;
            if (tutorMeetLoginData.proxyServer != null)
                connectionParams.proxyServer = tutorMeetLoginData.proxyServer;
            if (tutorMeetLoginData.randStr != null)
                connectionParams.randStr = tutorMeetLoginData.randStr;
            // Reads the init data, so this only works after an init reply.
            connectionParams.webHostName = tutorMeetInitData.WEB_AUTH_HOST;
            if (tutorMeetLoginData.vpn != null) {
                connectionParams.vpn = tutorMeetLoginData.vpn;
            }
            if (tutorMeetLoginData.proxyServerLocation != null) {
                connectionParams.proxyServerLocation = tutorMeetLoginData.proxyServerLocation;
            }
            if (tutorMeetLoginData.location != null) {
                connectionParams.location = tutorMeetLoginData.location;
            }
            connectionParams.compStatusLogo = tutorMeetLoginData.compStatusLogo;
            connectionParams.classType = enterData.getClassInfo().getClassType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connectionParams;
    }

    /**
     * Builds the replay params from the video detail fields. Unlike the live params, it does not
     * call setAsStudent; an exception part way is caught and the partly filled object is returned.
     */
    private ConnectionParams createPlaybackConnectionParams(String serverIP, String sessionSn,
                                                            String compStatus, String videoName, String origServerIP,
                                                            String proxyServer, String internalServer, String origInternalServerIP) {
        ConnectionParams connectionParams = new ConnectionParams();
        try {
            connectionParams.clockStartMin = 30;
            connectionParams.serverUrl = serverIP;
            connectionParams.sessionSn = sessionSn;
            //将videoName转换成sessionRoomId
            connectionParams.sessionRoomId = getSessionRoomId(videoName);
            connectionParams.userType = 0; //这个实在ConnectionParams中定义的，而不是classInfo
            connectionParams.compStatus = compStatus;
            // userSn and fileName come from the view-video reply (30), which a free lecture skips.
            if (viewVideoData != null)
                connectionParams.userSn = viewVideoData.getUserSN();
            connectionParams.materialSn = materialSn;
            if (viewVideoData != null)
                connectionParams.fileName = viewVideoData.getFileName();
            connectionParams.origServerIP = origServerIP;
            connectionParams.proxyServer = proxyServer;
            connectionParams.internalServer = internalServer;
            connectionParams.origInternalServerIP = origInternalServerIP;
            connectionParams.webHostName = tutorMeetInitData.WEB_AUTH_HOST;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connectionParams;
    }

    /**
     * 回放时获取默认的sessionRoomId
     */
    private String getSessionRoomId(String videoName) {
        // Takes the third underscore-separated field of the video name, so "a_b_305_c" gives
        // "305"; a name without "_" gives null.
        String sessionRoomId = null;
        if (videoName.contains("_")) {
            sessionRoomId = videoName.split("_")[2];
        }
        SDKLog.d("getSessionRoomId", "room" + sessionRoomId);
        return sessionRoomId;
    }

    /**
     * 登录成功后发送的请求成功和失败后对应的日志
     */
    private void sentSuccessResponseMessageLogs(TutorMeetLoginData tutorMeetLoginData) {
        // Logs a successful login under "enterClass" with the client and session sn, a fixed brand
        // id of 2, and the reply's server and ename.
        LogMessageUtil logMessageUtil = new LogMessageUtil(activity.getApplicationContext());
        logMessageUtil.putParams("clientSn", enterData.getClassInfo().getClientSn()); // RequestData参数
        logMessageUtil.putParams("sessionSn", enterData.getClassInfo().getSessionSn());
        logMessageUtil.putParams("brandId", 2); // TODO 可以用户表示品牌
        logMessageUtil.putParams("apiName", "login.do");
        logMessageUtil.putParams("success", true); // 成功与否标志
        Map<String, String> valueResponse = new WeakHashMap<>();
        valueResponse.put(SERVER, tutorMeetLoginData.server);
        valueResponse.put(E_NAME, tutorMeetLoginData.ename);
        logMessageUtil.putParams(RESPONSE, valueResponse); // 成功的信息
        logMessageUtil.sendLog(this, "enterClass");
    }

    private void sentFailedResponseMessageLogs(TutorMeetLoginData tutorMeetLoginData) {
        // Logs the same record with success false, carrying the reply's status and description
        // instead.
        LogMessageUtil logMessageUtil = new LogMessageUtil(activity.getApplicationContext());
        logMessageUtil.putParams("clientSn", enterData.getClassInfo().getClientSn()); // RequestData参数
        logMessageUtil.putParams("sessionSn", enterData.getClassInfo().getSessionSn());
        logMessageUtil.putParams("brandId", 2); // TODO 可以用户表示品牌
        logMessageUtil.putParams("apiName", "login.do");
        logMessageUtil.putParams("success", false); // 成功与否标志
        Map<String, String> valueResponse = new WeakHashMap<>();
        valueResponse.put(STATUS, tutorMeetLoginData.status);
        valueResponse.put(DESCRIPTION, tutorMeetLoginData.description);
        logMessageUtil.putParams(RESPONSE, valueResponse);
        logMessageUtil.sendLog(this, "enterClass");
    }

    // 成功后添加日志
    private void addMessageLogs(ConnectionParams connectionParams) {
        // Logs the whole ConnectionParams as JSON under "classinfo" with the key "android"; it is
        // called just before the session screen opens.
        LogMessageUtil logMessageUtil = new LogMessageUtil(activity.getApplicationContext());
        logMessageUtil.putParams("clientSn", enterData.getClassInfo().getClientSn()); // RequestData参数
        logMessageUtil.putParams("sessionSn", enterData.getClassInfo().getSessionSn());
        logMessageUtil.putParams("brandId", 2); // TODO 可以用户表示品牌
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("android", gson.toJsonTree(connectionParams));
        logMessageUtil.putParams(CLASS_INFO, jsonObject);
        logMessageUtil.sendLog(this, "enterClass");
    }
}
