/*
 * Single entry point that starts the tutoring SDK's network tasks: each public method builds a
 * task object, gives it the shared context, a fixed task ID and the caller's listener, and runs it
 * on a shared pool of five threads. Each method returns its task ID at once, and the result comes
 * later through the listener, tagged with that same ID. init sets up device tracking and stores
 * the device id in the shared TutorSetting. The task methods mostly depend on login state and
 * client data already held by TutorSetting.
 */
package com.obleno;

import android.content.Context;

import com.mobtrack.MobTrackApi;
import com.mobtrack.data.DeviceData;
import com.selmelia.business.databean.login.UserDataBean;
import com.selmelia.business.module.login.UserDataUtils;
import com.renronex.connect.HttpConnectTask;
import com.renronex.utils.SDKLog;
import com.obleno.common.TutorSetting;
import com.obleno.common.data.EnterData;
import com.obleno.common.data.TutorMeetInitData;
import com.obleno.common.task.CheckinTask;
import com.obleno.common.task.CustomerAttend;
import com.obleno.common.task.EnterTask;
import com.obleno.common.task.GetNextSessionTask;
import com.obleno.common.task.GetTimeTask;
import com.obleno.common.task.TMPlusShareDataTask;
import com.obleno.common.task.TutorMeetInitTask;
import com.obleno.common.task.TutorMeetLoginTask;
import com.obleno.common.task.VideoGetDetailTask;
import com.obleno.common.task.ViewVideoTask;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;
import com.ralbevo.androidcore.apisdk.net.UserTransferTool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MobileApi {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object to other threads.
     */
    private static volatile MobileApi instance = null;

    public TutorSetting setting;

    /**
     * The most recently started task. Each task-starting method overwrites it, so it only ever
     * refers to the last call.
     */
    private HttpConnectTask nowTask;

    /**
     * Shared pool for all task methods, created once in the constructor.
     */
    private ExecutorService limitExecutorService;

    public static final String SDK_VERSION = "1.0.0";

    Context context;

    /**
     * Task IDs are passed to setTaskId and returned to callers, so a listener shared by several
     * calls can tell which request a callback belongs to.
     */
    public static final int TASK_INIT                           = 1;
    public static final int TASK_LOGIN                          = 10;  //Task ID
    public static final int TASK_ENTER_SESSIONROOM              = 11;
    public static final int TASK_TUTORMEET_LOGIN                = 12;
    public static final int TASK_GET_MATERIALS                  = 13;
    public static final int TASK_GET_CLASS_RATING               = 14;
    public static final int TASK_SET_RATING                     = 15;
    public static final int TASK_VOCABULARY_PREVIEW             = 16; /* 學習概覽*/
    public static final int TASK_GET_ATTEND_LIST_DATE           = 17;
    public static final int TASK_GET_VIDEO_RECORD               = 18;
    public static final int TASK_GET_FREE_VIDEO_CATEGORY        = 19;
    public static final int TASK_GET_FREE_VIDEO_LIST            = 20;
    public static final int TASK_SESSION_GET_PLAN               = 21;
    public static final int TASK_SESSION_GET_TIME_TBL           = 22;
    public static final int TASK_GET_SESSION_INFO               = 23;
    public static final int TASK_GET_MATERIAL_INFO              = 24;
    public static final int TASK_GET_CONSULTANT_INFO            = 25;
    public static final int TASK_SET_FAVORITE_CONSULTANT        = 26;
    public static final int TASK_TEST_ERR_REASON                = 27;
    public static final int TASK_TEST_PASS                      = 28;
    public static final int TASK_GET_EVALUATION_LIST            = 29;
    public static final int TASK_VIEW_VIDEO                     = 30;
    public static final int TASK_GET_CONTRACT_INFO              = 31; /* 課程合約明細*/
    public static final int TASK_SESSION_RESERVE                = 32; // 預約課程
    public static final int TASK_SESSION_CANCEL                 = 33; // 取消課程

    public static final int TASK_START                          = 34;

    public static final int TASK_GET_VIDEO_DETAIL               = 35; //Task ID

    public static final int TASK_CONFIG                         = 36; // 獲取配置數據
    public static final int TASK_GET_TIME                       = 37; // 獲取時間

    public static final int TASK_GET_NEXT_SESSION               = 38; // 獲取下一次上課日期
    public static final int TASK_CHECK_NEWBIE_GIFT              = 39; // 検查是否可以領禮物
    public static final int TASK_CHECK_IN                       = 40; //上課
    public static final int TASK_TUTORMEET_INIT                 = 41; //直播上課前登入

    public static final int TASK_CUSTOMER_ATTEND                = 42; //上課結束
    public static final int TASK_ADD_VOCABULARY                 = 43; // 增加生詞
    public static final int TASK_DELETE_VOCABULARY              = 44; // 刪除生詞
    public static final int TASK_GET_VOCABULARY_COUNT           = 45; // 獲取生詞本數量
    public static final int TASK_GET_VOCABULARY_BANK            = 46; // 获取生词列表
    public static final int TASK_GET_VOCABULARY_DIFF            = 47; // 自测难度
    public static final int TASK_GET_HOMEWORK                   = 48; // 获取作业信息
    public static final int TASK_SUBMIT_HOMEWORK                = 49; // 提交作业
    public static final int TASK_GET_CONSULTANT_FEEDBACK        = 50; // 获取外师课评价
    public static final int TASK_GET_RECOMMEND_LOBBY_SESSION_LIST = 51; // 获取推荐大厅课程列表
    public static final int TASK_GET_LEARN_RECORD               = 52; // 获取学习记录
    public static final int TASK_GET_TIMELINE                   = 53; // 获取时间轴
    public static final int TASK_TUTORMEETPLUS_SHARE            = 54; // tutor meet plus share
    public static final int TASK_POST_CONFIGURE                 = 999; //前端的配置數據

    /**
     * Private so instances come only from getInstance. The application context is stored so the
     * long-lived singleton does not keep the caller's context, but TutorSetting receives the
     * context exactly as passed.
     */
    private MobileApi(Context context) {
        this.context = context.getApplicationContext();
        this.setting = TutorSetting.getInstance(context);
        initExecutor();
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static MobileApi getInstance(Context context) {
        SDKLog.d("MobileApi", "getInstance");
        if (instance == null){
            synchronized (MobileApi.class){
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the monitor.
                if (instance == null) {
                    instance = new MobileApi(context);
                }
            }
        }
        return instance;
    }

    /**
     * A fixed pool of five threads means at most five tasks run concurrently; further tasks queue
     * until a thread is free.
     */
    private void initExecutor(){
        limitExecutorService = Executors.newFixedThreadPool(5);
    }

    public static UserDataBean.Data getUserData(){
        return UserDataUtils.Companion.getUserDataBean();
    }

    public boolean isStage(){
        return setting.isStage();
    }

    /**
     * Configures tracking, then requests the device id asynchronously. The return value is only
     * the ID, not a result; success or failure arrives later on the listener, with the tracker's
     * own taskId replaced by TASK_INIT.
     */
    public int init(final TaskListener listener, int uiStyle) {
        MobTrackApi mobTrackApi = MobTrackApi.getInstance(context);
        SDKLog.d("MobileApi", "mobTrackApi version is " + MobTrackApi.getVersion());
        // Host type is chosen in priority order. The stage setting wins, so a stage build with
        // brand id "2" still gets host type 4, and brands other than "2" or "4" fall through to 1.
        if(isStage()){
            mobTrackApi.setHostType(4);
        }else if("2".equals(UserTransferTool.getBrandId()) || "4".equals(UserTransferTool.getBrandId())) {
            mobTrackApi.setHostType(2);
        }else{
            mobTrackApi.setHostType(1);
        }
        mobTrackApi.setBrand(UserTransferTool.getBrandId());
        mobTrackApi.setUploadMsgLevel(4);
        mobTrackApi.setUiStyle(uiStyle);
        mobTrackApi.isShowLog(SDKLog.SDKLog);
        // The callback casts the result to DeviceData, so success here requires the tracker to
        // deliver that type.
        mobTrackApi.getDeviceIdTask(new TaskListener() {
            @Override
            public void onTaskSuccess(int taskId, Object object, StatusCode statusCode) {
                SDKLog.d("MobileApi", "mobTrackApi init onTaskSuccess");
                DeviceData deviceData = (DeviceData)object;
                // The device id is saved before the caller is notified, so code running in the
                // caller's success handler can already read it from setting.
                setting.setDeviceId(deviceData.deviceId);
                listener.onTaskSuccess(TASK_INIT, object, statusCode);
            }

            @Override
            public void onTaskFailed(int taskId, StatusCode statusCode) {
                SDKLog.d("MobileApi", "mobTrackApi init onTaskFailed");
                listener.onTaskFailed(TASK_INIT, statusCode);
            }
        });
        return TASK_INIT;
    }

    /**
     * Enters a session room for the logged-in client. The client serial number comes from
     * TutorSetting rather than from the caller.
     */
    public int startEnterTask(final TaskListener listener, String sessionSn, String inviteeSn, String beginTime, String lobbySn) {
        EnterTask task;
        // Without a login, no task is created. Failure is reported synchronously with a
        // missing-user-info status, and nothing is reported at all if listener is null.
        if(!TutorSetting.isLogin()){
            if(listener != null){
                StatusCode statusCode = new StatusCode(context);
                statusCode.missUserInfo();
                listener.onTaskFailed(TASK_ENTER_SESSIONROOM, statusCode);
            }
        }else{
            task = new EnterTask(context);
            nowTask = task;
            task.setTaskId(TASK_ENTER_SESSIONROOM);
            task.setListener(listener);
            task.setParams(TutorSetting.getClientSn(), sessionSn, inviteeSn, beginTime, lobbySn);
            task.executeOnExecutor(limitExecutorService);
        }
        // The ID is returned on both paths, so a non-null return does not mean a task was started.
        return TASK_ENTER_SESSIONROOM;
    }

    /**
     * Requires enterData and initData from earlier calls, which are presumably the enter and init
     * results. They are handed to the task unchanged.
     */
    public int tutorMeetLogin(TaskListener listener, EnterData enterData, TutorMeetInitData initData) {
        TutorMeetLoginTask task = new TutorMeetLoginTask(context);
        nowTask = task;
        task.setTaskId(TASK_TUTORMEET_LOGIN);
        task.setListener(listener);
        task.setParams(enterData, initData);
        task.executeOnExecutor(limitExecutorService);
        return TASK_TUTORMEET_LOGIN;
    }


    public int viewVideo(TaskListener listener, String sessionSn, String materialSn,
                         int fileSn, String videoBrand){
        ViewVideoTask task = new ViewVideoTask(context);
        nowTask = task;
        task.setTaskId(TASK_VIEW_VIDEO);
        task.setListener(listener);
        task.setParams(sessionSn, materialSn, fileSn, videoBrand);
        task.executeOnExecutor(limitExecutorService);
        return TASK_VIEW_VIDEO;
    }

    public int getVideoDetail(TaskListener listener, String fileName) {
        VideoGetDetailTask task = new VideoGetDetailTask(context);
        nowTask = task;
        task.setTaskId(TASK_GET_VIDEO_DETAIL);
        task.setListener(listener);
        task.setParams(fileName);
        task.executeOnExecutor(limitExecutorService);
        return TASK_GET_VIDEO_DETAIL;
    }

    /**
     * setParams is called with no arguments, so the task builds its request from its own state.
     */
    public int getTime(final TaskListener listener){
        GetTimeTask task = new GetTimeTask(context);
        nowTask = task;
        task.setTaskId(TASK_GET_TIME);
        task.setListener(listener);
        task.setParams();
        task.executeOnExecutor(limitExecutorService);
        return TASK_GET_TIME;
    }

    public int getNextSession(final TaskListener listener){
        GetNextSessionTask task = new GetNextSessionTask(context);
        nowTask = task;
        task.setTaskId(TASK_GET_NEXT_SESSION);
        task.setListener(listener);
        task.setParams();
        task.executeOnExecutor(limitExecutorService);
        return TASK_GET_NEXT_SESSION;
    }

    /**
     * Parameters are set before the task ID and listener here, but nothing runs until
     * executeOnExecutor, so the order of these setters does not change the request.
     */
    public int checkin(final TaskListener listener, String sessionSn){
        CheckinTask task = new CheckinTask(context);
        nowTask = task;
        task.setParams(sessionSn);
        task.setTaskId(TASK_CHECK_IN);
        task.setListener(listener);
        task.executeOnExecutor(limitExecutorService);
        return TASK_CHECK_IN;
    }

    public int customerAttend(final TaskListener listener, String sessionSn){
        CustomerAttend task = new CustomerAttend(context);
        nowTask = task;
        task.setParams(sessionSn);
        task.setTaskId(TASK_CUSTOMER_ATTEND);
        task.setListener(listener);
        task.executeOnExecutor(limitExecutorService);
        return TASK_CUSTOMER_ATTEND;
    }

    /**
     * Unlike the other task methods, setParams is not called before execution.
     */
    public int tutorMeetInit(final TaskListener listener){
        TutorMeetInitTask task = new TutorMeetInitTask(context);
        nowTask = task;
        task.setTaskId(TASK_TUTORMEET_INIT);
        task.setListener(listener);
        task.executeOnExecutor(limitExecutorService);
        return TASK_TUTORMEET_INIT;
    }

    /**
     * Passes the caller-supplied host and room id straight to the task.
     */
    public int tmPlusShareData(final TaskListener listener, String host, String roomId){
        TMPlusShareDataTask task = new TMPlusShareDataTask(context);
        nowTask = task;
        task.setParams(host, roomId);
        task.setTaskId(TASK_TUTORMEETPLUS_SHARE);
        task.setListener(listener);
        task.executeOnExecutor(limitExecutorService);
        return TASK_TUTORMEETPLUS_SHARE;
    }

}
