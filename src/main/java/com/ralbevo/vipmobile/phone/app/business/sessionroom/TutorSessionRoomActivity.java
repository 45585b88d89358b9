/*
 * Extends the shared session room with this app's own behaviour, for both live classes and
 * recorded playback. Static starters put the connection parameters, host addresses and mode flags
 * into an Intent, record a room-entry tracking event and hand off to the base launcher. Base
 * callbacks are overridden so each one first sends a one-field "enterClass" log tagged with the
 * user, session and brand, then runs the inherited behaviour. For playback watched while logged
 * out, the timer cuts viewing off after fifteen minutes with a login prompt. Headset checks are
 * remembered per session in SessionRoomSetting, and a process-wide crash handler lives from
 * onCreate to onDestroy.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mobtrack.MobTrackApi;
import com.selmelia.sessionroomlibrary.SessionRoomActivity;
import com.selmelia.sessionroommodule.ConnectionParams;
import com.selmelia.sessionroommodule.TutorMeetConstants;
import com.selmelia.sessionroommodule.VideoView;
import com.renronex.utils.SDKLog;
import com.renronex.utils.logutils.LogMessageUtil;
import com.obleno.common.TutorSetting;
import com.ralbevo.track.MLSFAgent;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationAfterClassActivity;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationWebActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.RenroNexUtils;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

public class TutorSessionRoomActivity extends SessionRoomActivity {

    /**
     * Created on first use and reused after that, so repeated loading calls share one dialog.
     */
    private ProgressDialog progress = null;
    String TAG = TutorSessionRoomActivity.class.getSimpleName();
    /**
     * Number of headset kinds (wired and bluetooth) that must report disconnected before the
     * no-microphone tip is shown.
     */
    private static final int CHECK_HEADSET_TOTAL_TYPES = 2;
    /**
     * Counts disconnected reports for this activity instance; nothing here resets it.
     */
    private int detectHeadsetNumber;
    /**
     * Static, so it stays true after this activity finishes; the login button sets it and nothing
     * in this class clears it.
     */
    public static boolean needLogin = false;
    AlertDialog dialog;
    /**
     * Free playback limit in seconds: 15 * 60 = 900.
     */
    private int seeSec = 15 * 60;

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking session start and stop follow onStart and onStop, so each visible period of the
        // room is one tracking session.
        MobTrackApi.getInstance(this).sessionStart(this);

    }
    @Override
    protected void onStop() {
        super.onStop();
        MobTrackApi.getInstance(this).sessionStop(this);
    }
    /**
     * Builds the live-class Intent with isPlayBack false, plus demo, end-time and cloud-course
     * flags that playback does not carry.
     */
    public static void startSessionActivity(Context context, ConnectionParams connectionParams,
                                            String consultantNameText, boolean isDemo,
                                            String consoleHost, String mobapiHost,
                                            String logHost, String materialHost,  String playbackWebHost,
                                            String lang, Long sessionEndDateTS, boolean isCloudCourse) {
        Intent enterClassIntent = new Intent(context, TutorSessionRoomActivity.class);
        // With null connection parameters nothing is launched and no tracking event is sent.
        if (connectionParams != null) {
            enterClassIntent.putExtra("connectionParams", connectionParams);
            enterClassIntent.putExtra("isPlayBack", false);
            enterClassIntent.putExtra("consultantNameText", consultantNameText);
            enterClassIntent.putExtra("isDemo", isDemo);
            enterClassIntent.putExtra("lang", lang);
            enterClassIntent.putExtra("sessionEndDateTS", sessionEndDateTS);
            enterClassIntent.putExtra("isCloudCourse", isCloudCourse);
            enterClassIntent.putExtra("KEY_CONSOLE_HOST", consoleHost);
            enterClassIntent.putExtra("KEY_MOBAPI_HOST", mobapiHost);
            enterClassIntent.putExtra("KEY_LOG_HOST", logHost);
            enterClassIntent.putExtra("KEY_MATERIAL_HOST", materialHost);
            enterClassIntent.putExtra("KEY_PLAYBACK_WEB_HOST", playbackWebHost);
            // Records room entry as live (false) for this session before the activity starts.
            MLSFAgent.getInstance().enterSessionRoom(false,connectionParams.sessionSn);
            startSessionActivity(context, enterClassIntent);
        }
    }

    /**
     * Playback variant: it adds classStartTime and sets isPlayBack true, but has no demo, end-time
     * or cloud-course extras.
     */
    public static void startPlayBackActivity(Context context, ConnectionParams connectionParams, String classStartTime, String consultantNameText,
                                             String consoleHost, String mobapiHost, String logHost, String materialHost,  String playbackWebHost, String lang) {
        Intent enterClassIntent = new Intent(context, TutorSessionRoomActivity.class);
        if (connectionParams != null) {
            enterClassIntent.putExtra("connectionParams", connectionParams);
            enterClassIntent.putExtra("classStartTime", classStartTime);
            enterClassIntent.putExtra("isPlayBack", true);
            enterClassIntent.putExtra("consultantNameText", consultantNameText);
            enterClassIntent.putExtra("lang", lang);
            enterClassIntent.putExtra("KEY_CONSOLE_HOST", consoleHost);
            enterClassIntent.putExtra("KEY_MOBAPI_HOST", mobapiHost);
            enterClassIntent.putExtra("KEY_LOG_HOST", logHost);
            enterClassIntent.putExtra("KEY_MATERIAL_HOST", materialHost);
            enterClassIntent.putExtra("KEY_PLAYBACK_WEB_HOST", playbackWebHost);
            // Records room entry as playback (true).
            MLSFAgent.getInstance().enterSessionRoom(true,connectionParams.sessionSn);
            startSessionActivity(context, enterClassIntent);
        }
    }

    @Override
    public void updateTimer(int time) {
        super.updateTimer(time);
        // Only logged-out users watching playback are limited; live classes and logged-in users
        // are never cut off here.
        if(!UserUtils.isLogin()&&isPlayBack()){//沒有登錄且為點播則進行監聽
            // Position is the user's seek offset plus elapsed time, for example a seek to 800 plus
            // a time of 101 gives 901.
            int playSec = getUserSeek()+time;
            // Strictly greater, so 900 still plays and 901 triggers the prompt; every later tick
            // also posts it again.
            if (playSec>seeSec){
                // Posted through the handler so the dialog and the pause run on the handler's
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        freeSessionConfirmDialog();
                        recordedPauseOrPLay();
                    }
                });
            }
        }

    }

    /**
     * Asks a logged-out viewer to register, log in or close; each of the three buttons ends the
     * room.
     */
    public void freeSessionConfirmDialog(){
        // Returns early while a prompt is already on screen, since timer ticks past the limit keep
        // calling this.
        if (dialog!=null&&dialog.isShowing()) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_freesession_asklogin, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        Button registerButton = (Button) dialogView.findViewById(R.id.registerButton);
        RenroNexUtils.setMaterialRippleLayout(registerButton);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注册
                finish();
            }
        });
        Button loginButton = (Button) dialogView.findViewById(R.id.loginButton);
        RenroNexUtils.setMaterialRippleLayout(loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                needLogin = true;
                // Sets the static flag before finishing so the login choice outlives this
                // activity.
                finish();
            }
        });
        Button closeButton = (Button) dialogView.findViewById(R.id.closeButton);
        RenroNexUtils.setMaterialRippleLayout(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                dialog.dismiss();
                finish();

            }
        });
        // The dialog is built either way but shown only while isActivityRunning() reports true.
        if (this.isActivityRunning()) {
            dialog.show();
        }
    }

    @Override
    public void showProgress(DialogInterface.OnCancelListener onCancelListener) {
        if (this.isActivityRunning()) {
            // Shows only when no dialog exists yet or the existing one is hidden, so a second call
            // while visible does nothing.
            if (progress == null || !progress.isShowing()) {
                if (progress == null) {
                    progress = new ProgressDialog(this, R.style.ProgressDialogTheme);
                }
                // A cancel listener makes the dialog cancelable by back; without one it cannot be
                // cancelled. Touching outside never cancels it.
                if (onCancelListener != null) {
                    progress.setCancelable(true);
                    progress.setOnCancelListener(onCancelListener);
                } else {
                    progress.setCancelable(false);
                }
                progress.show();
                progress.setCanceledOnTouchOutside(false);
                // Set after show so the custom layout replaces the one ProgressDialog builds when
                // it is first shown.
                progress.setContentView(R.layout.progressdialog_loading);
            }
        }
    }

    @Override
    public void dismissProgress() {
        // Skips dismissal once the activity is destroyed or finishing, and when no dialog is
        // visible.
        if (!isDestroyed()
                && !isFinishing()
                && null != progress && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Handler that was installed before this activity, kept so crashes still reach it and so it
     * can be restored.
     */
    private Thread.UncaughtExceptionHandler previousUncaughtHandler;
    private Thread.UncaughtExceptionHandler uncaughtHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 捕获未处理异常
        previousUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Logs the crash and stops tracking, then always forwards to the earlier handler and ends
        // the process, even if the logging throws.
        uncaughtHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    handleUncaughtException(thread, ex);
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    if (previousUncaughtHandler != null) {
                        previousUncaughtHandler.uncaughtException(thread, ex);
                    }
                    System.exit(1);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Restores the earlier handler only if ours is still installed, so a handler set later by
        // other code is not replaced.
        if (Thread.getDefaultUncaughtExceptionHandler() == uncaughtHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousUncaughtHandler);
        }
        super.onDestroy();
    }


    private void showInfoDialogIfFirstTime() {
        if (isPlayBack()) {
            return;
        }

        if (AppSetting.getInstance(this).isFirstTimeUseSessionRoom()) {
            showInfo();
            AppSetting.getInstance(this).setFirstTimeUseSessionRoom(false);
            AppSetting.getInstance(this).saveData();
        }
    }

    private void checkHeadSetConnectionState() {
        if (isPlayBack() || connectionParams.lobbySession) {
            return;
        }

        if (SessionRoomSetting.getInstance(this).getConnectedSessionSn().equals(connectionParams.sessionSn)) {
            return;
        }

        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (connection.checkWireHeadsetConnected()) {
                        onHeadsetStateChanged(true, "wired");
                    } else if (connection.checkBluetoothHeadsetConnected()) {
                        onHeadsetStateChanged(true, "bluetooth");
                    } else {
                        onHeadsetStateChanged(false, "wired");
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void onHeadsetStateChanged(boolean isConnected, String deviceType) {
        if (isPlayBack() || connectionParams.lobbySession) {
            return;
        }

        // Once a session is marked, later reports for it return here, so the tip appears at most
        // once per session.
        if (SessionRoomSetting.getInstance(this).getConnectedSessionSn().equals(connectionParams.sessionSn)) {
            SDKLog.i(TAG, "1.Device was connected headset on this session.\n2.This session already show prompt.\nSo don't show prompt again. " + deviceType);
            return;
        }

        if (isConnected) {
            SDKLog.i(TAG, "Already Connect Headset: " + deviceType);
            // Always true at this point, because a match would have returned above.
            if (!SessionRoomSetting.getInstance(this).getConnectedSessionSn().equals(connectionParams.sessionSn)) {
                SessionRoomSetting.getInstance(this).setConnectedSessionSn(connectionParams.sessionSn);
                SessionRoomSetting.getInstance(this).save();
            }

        } else {
            SDKLog.i(TAG, "Not yet check all headset type. \nConnect status:" + isConnected + ", type: " + deviceType);
            detectHeadsetNumber++;
        }

        // Example: two disconnected reports move the count from 0 to 1 to 2, so this passes, the
        // session is marked and saved, and the tip is shown.
        if ((CHECK_HEADSET_TOTAL_TYPES == detectHeadsetNumber)) {
            SDKLog.i(TAG, "Already confirm all headset type.");
            if (!SessionRoomSetting.getInstance(this).getConnectedSessionSn().equals(connectionParams.sessionSn)) {
                SessionRoomSetting.getInstance(this).setConnectedSessionSn(connectionParams.sessionSn);
                SessionRoomSetting.getInstance(this).save();
                // The tip is shown only if the report that reached the count was itself
                // disconnected.
                if(!isConnected){
                    showAlertDialog(R.drawable.learning_icon_tips, getString(R.string.tip_you), getString(R.string.session_enter_tip_nomic), getString(R.string.iknown));
                }

            }

        }
    }

    /**
     * Logs and reports the crash text and stops the tracking session; the caller then hands off to
     * the earlier handler.
     */
    private void handleUncaughtException(Thread thread, Throwable ex) throws Exception {
        String str = ex.toString();
        SDKLog.i(TAG, str);
        sendLogForCrash(str);
        MobTrackApi.getInstance(this).sessionStop(this);
    }


    @Override
    public void onUserIn(String userId, String role, VideoView videoView) {
        // Only co-host and coordinator roles count as the consultant, so other users are not
        // logged.
        if (role.equals(TutorMeetConstants.ROLE_COHOST) || role.equals(TutorMeetConstants.ROLE_COORDINATOR)) {
            sendLogConsultantEnter(CONSULTANT_IN);
        }

        super.onUserIn(userId, role, videoView);
    }

    @Override
    public void onUserOut(String userId, String role) {
        if (role.equals(TutorMeetConstants.ROLE_COHOST) || role.equals(TutorMeetConstants.ROLE_COORDINATOR)) {
            sendLogConsultantEnter(CONSULTANT_OUT);
        }

        super.onUserOut(userId, role);
    }

    @Override
    public void pageNumberChange(int pageNumber) {
        sendLogForPageNumberChange(pageNumber);

        super.pageNumberChange(pageNumber);
    }

    @Override
    public void updateTotalPageNumber(int totalPageNumber) {
        sendLogForTotalPages(totalPageNumber);

        super.updateTotalPageNumber(totalPageNumber);
    }

    @Override
    public void videoOnOff(boolean isPublish) {
        sendLogForVideoOnOff(isPublish);

        super.videoOnOff(isPublish);
    }

    @Override
    public void isLoadingFinish(boolean isConnected) {
        sendLogForCreateStreamer(isConnected);

        super.isLoadingFinish(isConnected);
    }

    @Override
    public void errorCode(int errorCode) {
        // Logs every code except code 2 after isFinish is set; for example finished with code 2 is
        // skipped, but code 3 is logged.
        if (!isFinish
                || 2 != errorCode) {
            sendLogForError(errorCode);
        }
        super.errorCode(errorCode);
    }

    /**
     * Values sent as consultantEnter: 1 when the consultant joins, 0 when they leave.
     */
    private final int CONSULTANT_OUT = 0;
    private final int CONSULTANT_IN = 1;

    private void sendLogConsultantEnter(int isEnter) {
        sendLog("consultantEnter", isEnter);
    }

    private void sendLogForPageNumberChange(int pageNumber) {
        sendLog("targetIndex", pageNumber);
    }

    private void sendLogForTotalPages(int totalPages) {
        sendLog("totalPages", totalPages);
    }

    /**
     * Values sent as videoStatus: 1 for publishing video, 0 for not publishing.
     */
    private final int CONSULTANT_VIDEO_ON = 1;
    private final int CONSULTANT_VIDEO_OFF = 0;

    private void sendLogForVideoOnOff(boolean isVideoOn) {
        sendLog("videoStatus", isVideoOn ? CONSULTANT_VIDEO_ON : CONSULTANT_VIDEO_OFF);
    }

    private void sendLogForError(int errorCode) {
        // The error code is sent as a string, unlike the numeric fields.
        sendLog("errorInfo", String.valueOf(errorCode));
    }

    private void sendLogForCreateStreamer(boolean isConnected) {
        sendLog("createStreamer", isConnected);
    }

    private void sendLogForCrash(String service) {
        sendLog("crashInfo", service);
    }

    /**
     * Each event builds a fresh log message with the user, session and brand ids plus one named
     * field, and sends it under the "enterClass" name.
     */
    private void sendLog(String param, Object object) {

        LogMessageUtil logMessageUtil = new LogMessageUtil(this);
        logMessageUtil.putParams("clientSn", connectionParams.userSn);
        logMessageUtil.putParams("sessionSn", connectionParams.sessionSn);
        // The instance is fetched first, with the result unused, before the static brand id is
        // read.
        TutorSetting.getInstance(this);
        logMessageUtil.putParams("brandId", TutorSetting.getBrandId());
        logMessageUtil.putParams(param, object);
        logMessageUtil.sendLog(this, "enterClass");
    }

    @Override
    protected void startEvaluation() {
        AppConfigData.JsonResultBean config = AppConfigUtils.getConfig();
        // Uses the web evaluation only when config exists, the web flag is set and its URL is
        // non-empty; otherwise it uses the native screen. Both get the session serial number.
        if (config != null && config.getIsH5Evaluation() && !TextUtils.isEmpty(config.getH5EvaluationURL())) {
            Intent intent = new Intent(this, EvaluationWebActivity.class);
            intent.putExtra("KEY_EVALUATION_SN_DATA", connectionParams.sessionSn);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, EvaluationAfterClassActivity.class);
            intent.putExtra("KEY_EVALUATION_SN_DATA", connectionParams.sessionSn);
            startActivity(intent);
        }
        // The room closes once the evaluation screen is started, whichever screen was chosen.
        finish();
    }
}
