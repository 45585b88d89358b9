/*
 * Shows the session room screen on top of the meeting activity it extends: a reusable loading
 * dialog, a one-time info step on first use, and a one-time warning when no headset is detected.
 * Each resume tries the first-use step and sends a screen-view event to the analytics SDK. Both
 * one-time flags are written to persistent settings, so they survive restarts. The headset warning
 * is recorded per session serial number, so it appears at most once for each session.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.renronex.utils.SDKLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.zhuge.analysis.stat.ZhugeSDK;

public class TMTutorSessionRoomActivity extends TutorMeetPlusActivity {
    /**
     * The counter below is compared with this total; with a value of 1, the first counted call
     * reaches it.
     */
    private final static int CHECK_HEADSET_TOTAL_TYPES = 1;
    private int detectHeadsetNumber;
    public static boolean needLogin = false;
    private ProgressDialog progress = null;
    String TAG = "TMTutorSessionRoomActivity";
    private int seeSec = 15 * 60;
    AlertDialog dialog;
    @Override
    public void finish() {
        super.finish();

    }
    /**
     * Only one dialog instance is created and then reused, and nothing happens while it is already
     * visible. A non-null listener makes the dialog cancellable by the back key, a null one makes
     * it non-cancellable.
     */
    public void showProgress(DialogInterface.OnCancelListener listener) {
        if(isActivityRunning()){
            if (progress == null || !progress.isShowing()) {
                if (progress == null) {
                    progress = new ProgressDialog(this, R.style.ProgressDialogTheme);
                }
                if (listener != null) {
                    progress.setCancelable(true);
                    progress.setOnCancelListener(listener);
                } else {
                    progress.setCancelable(false);
                }
                progress.show();
                progress.setCanceledOnTouchOutside(false);
                progress.setContentView(R.layout.progressdialog_loading);
            }
        }
    }

    public void dismissProgress() {
      SDKLog.w(TAG, getClass().getSimpleName() + ":dismissProgress");
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void onResume() {
        super.onResume();
        showInfoDialogIfFirstTime();
        ZhugeSDK.getInstance().track(this,TMTutorSessionRoomActivity.class.getName());
    }

    private void showInfoDialogIfFirstTime() {
        // Playback sessions are skipped, and the flag is cleared and saved right after showing, so
        // the info step appears only on the first live entry.
        if (!isPlayBack() && AppSetting.getInstance(this).isFirstTimeUseSessionRoom()) {
            showInfo();
            AppSetting.getInstance(this).setFirstTimeUseSessionRoom(false);
            AppSetting.getInstance(this).saveData();
        }
    }

    @Override
    public void showInfo() {
    }

    public void showTemporarilyLeave() {
    }

    @Override
    public void onHeadsetNotIn() {
        if(isPlayBack()){
            return;
        }

        if(isLobbySession()) {
            return;
        }
        // A matching saved serial number means the warning was already shown for this session.
        if (SessionRoomSetting.getInstance(this).getConnectedSessionSn().equals(mUserInfo.sessionSn)) {

            SDKLog.i(TAG, "1.Device was connected headset on this session.\n2.This session already show prompt.\nSo don't show prompt again. ");

        } else if (CHECK_HEADSET_TOTAL_TYPES == ++detectHeadsetNumber) {
            // Already confirm all headset type.
            SDKLog.i(TAG, "Already confirm all headset type.");

            if (!SessionRoomSetting.getInstance(this).getConnectedSessionSn().equals(mUserInfo.sessionSn)) {
                // The serial number is saved before the alert is shown, so a repeated callback
                // during this session is stopped by the first check.
                SessionRoomSetting.getInstance(this).setConnectedSessionSn(mUserInfo.sessionSn);
                SessionRoomSetting.getInstance(this).save();

                showAlertDialog(R.drawable.learning_icon_tips, getString(R.string.tip_you), getString(R.string.session_enter_tip_nomic), getString(R.string.iknown));
            }
        }
    }
}
