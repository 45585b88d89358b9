/*
 * Base activity for a session room that runs either live or as playback of a recorded session; the
 * launch extras decide which. onCreate applies the language extra, keeps the screen on, broadcasts
 * a music pause command and calls init. init copies the extras into fields and into a
 * TutorMeetInit, registers this activity as every listener it needs in a ListenerObject, and
 * builds the whiteboard and sound player. This class never assigns a live object to connection or
 * playbackConnection; its lifecycle methods pause, resume and close whichever one is set. The
 * flags isReFresh and isFinish, together with the dialog field, control which error and reconnect
 * dialogs appear.
 */
package com.selmelia.sessionroomlibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.R;
import com.selmelia.sessionroomlibrary.util.DialogUtils;
import com.selmelia.sessionroommodule.ChatListener;
import com.selmelia.sessionroommodule.Connection;
import com.selmelia.sessionroommodule.CustomerSupport.CustSuptNetConnInterface;
import com.selmelia.sessionroommodule.ErrorMsgInterface;
import com.selmelia.sessionroommodule.ListenerObject;
import com.selmelia.sessionroommodule.Playback.PlaybackConnection;
import com.selmelia.sessionroommodule.Playback.PlaybackInterface;
import com.selmelia.sessionroommodule.RemoteControlInterface;
import com.selmelia.sessionroommodule.SharedObjectListener.PagesInterface;
import com.selmelia.sessionroommodule.SharedObjectListener.UserSOInterface;
import com.selmelia.sessionroommodule.StreamPublish.PublishInterface;
import com.selmelia.sessionroommodule.TutorMeetInit;
import com.selmelia.sessionroommodule.Utils;
import com.selmelia.sessionroommodule.VideoView;
import com.selmelia.whiteboardmodule.WhiteboardContainer;

import java.util.ArrayList;
import java.util.HashMap;


public class SessionRoomBaseActivity extends AppCompatActivity implements RemoteControlInterface, View.OnClickListener, ChatListener, PublishInterface, CustSuptNetConnInterface, PagesInterface, PlaybackInterface, ErrorMsgInterface, UserSOInterface {

    private final String TAG = "SessionRoomBaseActivity";

    /**
     * Set only from a non-empty "lang" extra. Any value containing "zh" is cut to "zh": "zh-TW"
     * becomes "zh", which updateLanguage maps to Locale.CHINA. It stays null when the extra is
     * absent, which gives the default locale.
     */
    private String lang;
    /**
     * Created lazily by showProgress and reused while it exists; onPause dismisses it and sets it
     * to null, so the next showProgress builds a new one.
     */
    private ProgressDialog progress = null;
    protected String consultantNameText;
    protected Connection connection;
    protected PlaybackConnection playbackConnection;
    /**
     * isPlayBack decides which listeners init registers and whether the lifecycle methods drive
     * playbackConnection or connection.
     */
    protected boolean isPlayBack = false, isDemo = false;
    protected boolean isCloudCourse;
    protected Long sessionEndDateTS;
    protected String classStartTime;
    /**
     * isConnection must be true for live pause and resume. isReady and isPause gate playback
     * resume in onResume. isFinish is set once an exception dialog has been shown and then
     * suppresses error-2 dialogs.
     */
    protected boolean isConnection = false, isFinish = false, isReady = false, isSeek = false, isPause = false;
    public boolean isMute = false;
    protected Handler handler;
    /**
     * Holds the most recent dialog from showAlertDialog(int, ...) or showConfirmDialog(int, ...);
     * each new dialog replaces the reference, so dismissConfirmDialog only closes the latest one.
     */
    AlertDialog dialog;
    protected ListenerObject listenerObject;
    protected WhiteboardContainer whiteboardContainer;
    protected TutorMeetInit tutorMeetInit;
    protected String consoleHost = null, mobapiHost = null, logHost = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These debug switches are forced off on every create, whatever any caller set earlier.
        LogUtil.DEBUG = false;
        Connection.DEBUG = false;
        PlaybackConnection.DEBUG = false;

        if (!TextUtils.isEmpty(getIntent().getStringExtra("lang"))) {
            lang = getIntent().getStringExtra("lang");
            if (lang.contains("zh")) {
                lang = "zh";
            }
        }

        // lang may still be null here; updateLanguage then uses the default locale.
        RenroNexUtils.updateLanguage(this, lang);

        // The screen stays awake while this activity's window is shown, because the flag belongs
        // to this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pauseDeviceAudio();
        init();
    }

    /**
     * Android calls this only for configuration changes the manifest lets the activity handle
     * itself. The orientation is just logged, and lang is applied again so the chosen locale is
     * back on the resources after the new configuration arrives.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.w(TAG, "onConfigurationChanged: ORIENTATION_LANDSCAPE");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.w(TAG, "onConfigurationChanged: ORIENTATION_PORTRAIT");
        }

        RenroNexUtils.updateLanguage(this, lang);
    }

    /**
     * Sends the music-service pause command as a broadcast. Only a player that listens for that
     * action reacts; nothing is returned or checked.
     */
    private void pauseDeviceAudio(){
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        sendBroadcast(intent);
    }

    /**
     * Must run before any callback fires, because handler, listenerObject, whiteboardContainer and
     * mediaPlayerManager are created only here. Without extras, every flag stays false and the
     * hosts keep TutorMeetInit's own values.
     */
    private void init() {
        handler = new Handler();
        Bundle bundle = this.getIntent().getExtras();

        tutorMeetInit = new TutorMeetInit();
        if (bundle != null) {
            isPlayBack = bundle.getBoolean("isPlayBack", false);
            isDemo = bundle.getBoolean("isDemo", false);
            // Bundle.getLong without a default gives 0 for a missing key, so sessionEndDateTS
            // becomes 0, never null, once extras exist.
            sessionEndDateTS = bundle.getLong("sessionEndDateTS");
            consultantNameText = bundle.getString("consultantNameText");
            isCloudCourse = bundle.getBoolean("isCloudCourse", false);

            if (isPlayBack) {
                classStartTime = bundle.getString("classStartTime");
            }

            // A missing host key gives an empty string, except the playback web host, which has
            // its own non-empty default.
            tutorMeetInit.consoleHost = bundle.getString("KEY_CONSOLE_HOST", "");
            tutorMeetInit.mobApiHost = bundle.getString("KEY_MOBAPI_HOST", "");
            tutorMeetInit.logHost = bundle.getString("KEY_LOG_HOST", "");
            tutorMeetInit.materialHost = bundle.getString("KEY_MATERIAL_HOST", "");
            tutorMeetInit.playbackWebHost = bundle.getString("KEY_PLAYBACK_WEB_HOST", "203.0.113.10:81");
        }

        // Remote-control and error callbacks are registered in both modes. Playback adds the
        // playback interface; live mode adds the customer-support network, pages and user
        // shared-object interfaces.
        listenerObject = new ListenerObject();
        listenerObject.remoteControlInterface = this;
        listenerObject.errorMsgInterface = this;
        if (isPlayBack) {
            listenerObject.chatMsgChangeListener = this;
            listenerObject.publishInterface = this;
            listenerObject.playbackInterface = this;
        } else {
            listenerObject.chatMsgChangeListener = this;
            listenerObject.publishInterface = this;
            listenerObject.custSuptNetConnInterface = this;
            listenerObject.pagesInterface = this;
            listenerObject.userSOInterface = this;
        }

        // This same container is handed to connection.start when refreshSessionRoom restarts a
        // live session.
        whiteboardContainer = new WhiteboardContainer(this);
        whiteboardContainer.setBackgroundColor(Color.WHITE);

        mediaPlayerManager = new MediaPlayerManager();

    }
    /**
     * Needs a non-null connection. isMute records the last request and is not read back from the
     * connection.
     */
    public void mute() {
        connection.mute();
        isMute = true;
    }
    public void unmute() {
        connection.unmute();
        isMute = false;
    }

    /**
     * Set by NotifyMsg(0) and never cleared, so after the first successful connect, every live
     * resume offers the reconnect dialog.
     */
    private boolean notFirstConnect;
    @Override
    protected void onResume() {
        super.onResume();
        RenroNexUtils.updateLanguage(this, lang);
        // Playback resumes only after it has been marked ready and while isPause is false;
        // otherwise, a live connection is resumed when isConnection is true.
        if (isPlayBack && (playbackConnection != null && isReady)) {
            if (!isPause) {
                playbackConnection.resume();
            }
        } else if (connection != null && isConnection) {
            connection.resume();
            if (notFirstConnect) {
                DialogUtils.showConfirmDialog(this, getString(R.string.re_connect), getString(R.string.msg_ok), new DialogUtils.OnClickDialogListener() {
                    @Override
                    public void onClick(int button) {
                        // Button 0 starts a refresh; every button press dismisses the dialog
                        // through DialogUtils.
                        if (button == 0) {
                            refreshSessionRoom();
                        }
                        DialogUtils.dismissDialog();
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog is closed and dropped before the activity goes to the background;
        // showProgress builds a fresh one later.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
        // Playback is paused whenever a playback connection exists, even if it is not ready,
        // whereas onResume also needs isReady.
        if (isPlayBack && playbackConnection != null) {
            playbackConnection.pause();
        } else if (connection != null && isConnection) {
            connection.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending runnable on the handler, including the delayed refresh steps, so
        // none of them runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        closeConnection();
        dismissProgress();
        dismissConfirmDialog();

        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
        }
    }

    /**
     * Both connections are closed and nulled, so a repeated call does nothing. isReady is reset so
     * onResume cannot resume a closed playback.
     */
    public void closeConnection() {
        if (connection != null) {
            connection.close(5);
            connection = null;
        }
        if (playbackConnection != null) {
            playbackConnection.close();
            playbackConnection = null;
            isReady = false;
        }
    }

    /**
     * Needs a live connection; in playback or after closeConnection, connection is null.
     */
    public void sendMsg(String s) {
        connection.sendMessage(s);
    }

    public boolean isTabletDevice() {
        return RenroNexUtils.isTabletDevice(this);
    }

    /**
     * Reports only whether the activity is finishing, not whether it has been destroyed.
     */
    public boolean isActivityRunning() {
        return !this.isFinishing();
    }

    public boolean isProgressShowing() {
        return progress == null ? false : progress.isShowing();
    }

    public void showProgress() {
        showProgress(null);
    }

    /**
     * Reuses the existing dialog and, if it is showing, dismisses it before showing it again. It
     * can be cancelled only when a listener is given; a touch outside never cancels it. Nothing
     * happens while the activity is finishing.
     */
    public void showProgress(DialogInterface.OnCancelListener onCancelListener) {
        if (!isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            if (progress == null) {
                progress = new ProgressDialog(this);
                progress.setMessage(getString(R.string.loading));
            }
            if (onCancelListener != null) {
                progress.setCancelable(true);
                progress.setOnCancelListener(onCancelListener);
            } else {
                progress.setCancelable(false);
            }
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }
    }

    public void dismissProgress() {
        if (!isFinishing() && progress != null && progress.isShowing())
            progress.dismiss();

    }

    /**
     * A plain confirm dialog from DialogUtils whose single button uses the "iknown" text; it is
     * not stored in the dialog field.
     */
    public AlertDialog showAlertDialog(Context con, String str) {
        return DialogUtils.returnConfirmDialog(con, str, getString(R.string.iknown));
    }

    /**
     * Builds a dialog from the dialog_alert layout with a transparent, centred window. A logo of 0
     * picks the default tips icon. A null title or msg leaves the layout's own text, and a null ok
     * leaves the button without a listener. It is shown only when the activity is not finishing.
     */
    public AlertDialog showAlertDialog(int logo, String title, String msg, String ok) {

        LayoutInflater factory = LayoutInflater.from(this);
        final View dialogView = factory.inflate(R.layout.dialog_alert, null);

        AlertDialog showdialog = new AlertDialog.Builder(this).create();
        showdialog.setView(dialogView);
        Window dialogWindow = showdialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        if (logo != 0) {
            ImageView dialog_icon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
            dialog_icon.setImageResource(logo);
        } else {
            ImageView dialog_icon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
            dialog_icon.setImageResource(R.drawable.learning_icon_tips);
        }
        if (title != null) {
            TextView titleTextView = (TextView) dialogView.findViewById(R.id.titleTextView);
            titleTextView.setText(title);
        }
        if (msg != null) {
            TextView msgTextView = (TextView) dialogView.findViewById(R.id.msgTextView);
            msgTextView.setText(msg);
        }
        if (ok != null) {
            Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdialog.dismiss();
                }
            });
            positiveButton.setText(ok);
        }
        if (!showdialog.isShowing() && !isFinishing()) {
            showdialog.show();
        }
        dialog = showdialog;
        return showdialog;
    }

    public void showExceptionAlertDialog(int errorCode) {
        // The shown code is the error code offset by 200000; for example, errorCode 2 formats
        // 200002 into the code_error string.
        String detailMsg = String.format(getString(R.string.code_error), (200000 + errorCode));
        showExceptionAlertDialog(detailMsg);
    }

    /**
     * The exception dialog's button ends up here; it only dismisses the DialogUtils dialog, so a
     * subclass overrides this to add more.
     */
    public void exitSession() {
        DialogUtils.dismissDialog();
    }

    /**
     * Marks the session finished and closes both connections before the dialog appears, so they
     * are closed even if the user never presses the button. Nothing happens once the activity is
     * destroyed or finishing.
     */
    public void showExceptionAlertDialog(String msg) {
        if (!isDestroyed() && !isFinishing()) {
            isFinish = true;
            closeConnection();
            DialogUtils.showConfirmDialog(this, msg, getString(R.string.D01Msg01_YES), new DialogUtils.OnClickDialogListener() {
                @Override
                public void onClick(int button) {
                    exitSession();
                }
            });
        }
    }

    /**
     * Goes through the same path as an exception, so an exit also sets isFinish and closes the
     * connections.
     */
    public void showExitAlertDialog(String msg) {
        showExceptionAlertDialog(msg);
    }

    public void showConfirmDialog(Context con, String title, String msg, String pos,
                                  View.OnClickListener posListener, String neg) {
        showConfirmDialog(con, title, msg, pos, posListener, neg, null);
    }

    public void showConfirmDialog(Context con, String title, String msg, String pos,
                                  View.OnClickListener posListener, String neg, View.OnClickListener negListener) {
        DialogUtils.showConfirmDialog(con, msg, pos, neg, posListener, negListener);
    }

    /**
     * Dismisses the previous stored dialog first, then stores this one in dialog. The positive
     * button only calls posListener, so that listener must dismiss the dialog itself. With no
     * negListener, the negative button dismisses the stored dialog.
     */
    public void showConfirmDialog(int logo, String title, String msg, String pos,
                                  View.OnClickListener posListener, String neg, View.OnClickListener negListener) {

        dismissConfirmDialog();

        LayoutInflater factory = LayoutInflater.from(this);
        final View dialogView = factory.inflate(R.layout.dialog_confirm, null);

        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;


        if (logo != 0) {
            ImageView dialog_icon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
            dialog_icon.setImageResource(logo);
        } else {
            ImageView dialog_icon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
            dialog_icon.setImageResource(R.drawable.learning_icon_tips);
        }
        if (title != null) {
            TextView titleTextView = (TextView) dialogView.findViewById(R.id.titleTextView);
            titleTextView.setText(title);
        }

        if (msg != null) {
            TextView msgTextView = (TextView) dialogView.findViewById(R.id.msgTextView);
            msgTextView.setText(msg);
        }

        if (pos != null) {
            Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
            positiveButton.setOnClickListener(posListener);
            positiveButton.setText(pos);
        }

        if (neg != null) {
            Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);
            if (negListener != null) {
                negativeButton.setOnClickListener(negListener);
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            negativeButton.setText(neg);
        }
        if (!dialog.isShowing() && isActivityRunning()) {
            dialog.show();
        }
    }

    /**
     * Any exception from dismiss is printed and ignored, so callers such as onDestroy continue.
     */
    public void dismissConfirmDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void whiteboardEvent(int i) {

    }

    @Override
    public void chatChange(Utils.ChatMessage chatMessage) {

    }

    @Override
    public void chatHistory(ArrayList<Utils.ChatMessage> arrayList) {

    }

    @Override
    public void chatChangeFromIT(Utils.ChatMessage chatMessage) {

    }

    @Override
    public void helpMsgConfirmFromSrvr(String s, String s1, int i) {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * May arrive on a non-UI thread; the dialog work is moved to the UI thread by runOnUI.
     */
    @Override
    public void errorCode(int errorCode) {
        LogUtil.e(TAG, "errorCode=" + errorCode);
        runOnUI(errorCode);
    }

    private void runOnUI(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Code 0 and any unlisted code show the numbered error dialog; 256 shows the
                // microphone-init message instead of a number.
                switch (errorCode) {
                    case 0:
                        showExceptionAlertDialog(errorCode);
                        break;
                    case 2:
                        // Only reported during playback and when not already finishing or refreshing
                        if (!isFinish && !isReFresh) {
                            if (isPlayBack) {
                                showExceptionAlertDialog(errorCode);
                            }
                        }
                        break;
                    case 256:
                        showExceptionAlertDialog(getString(R.string.exception_mic_init));
                        break;
                    default:
                        showExceptionAlertDialog(errorCode);
                        break;
                }
            }
        });
    }

    @Override
    public void pageNumberChange(int i) {

    }

    @Override
    public void updateTotalPageNumber(int i) {
    }

    @Override
    public void setStreamLength(double v) {
    }

    @Override
    public void setSessionStartTimeGap(double v) {
    }

    @Override
    public void isLoadingFinish(boolean b) {
    }

    @Override
    public void updateTimer(int i) {
    }

    @Override
    public void onNetStatus(String s) {
    }

    @Override
    public void audioVoice(int i) {
    }

    @Override
    public void videoOnOff(boolean b) {
    }

    @Override
    public void permissionToChat(boolean b) {
    }

    /**
     * handler was created in init on the thread that ran onCreate, the UI thread, so the alert is
     * built on that thread whatever thread delivered the message.
     */
    @Override
    public void onAdminMessage(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showAlertDialog(SessionRoomBaseActivity.this, msg);
            }
        });
    }

    /**
     * A server re-login request becomes a full refresh, posted to the UI thread.
     */
    @Override
    public void reLoginFromSvr() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshSessionRoom();
            }
        });
    }

    boolean isReFresh = false;

    /**
     * isReFresh stops overlapping refreshes and suppresses error-2 dialogs meanwhile. Restart
     * happens about 4 s after the call (1500 ms + 2500 ms). A step is skipped once connection is
     * cleared. The progress dialog is not dismissed here.
     */
    public void refreshSessionRoom() {
        if (!isReFresh) {
            showProgress();
            isReFresh = true;
            // Close the connection, then start it again after a short delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (connection != null) {
                        connection.close(-1);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (connection != null) {
                                connection.start(whiteboardContainer, tutorMeetInit);
                            }
                            // Cleared even when the restart was skipped, so a later call can start
                            // a new refresh.
                            isReFresh = false;
                        }
                    }, 2500L);
                }
            }, 1500L);
        }
    }

    @Override
    public void updateConsultantName(String s) {

    }

    public void showInfo() {
    }



    /**
     * Ignored once connection is null, for example after closeConnection. Codes 2 and 7 show the
     * exit message and code 3 the finish message; all three go through showExceptionAlertDialog,
     * so they set isFinish and close the connections. Other codes do nothing.
     */
    @Override
    public void exitApp(int code) {
        if (connection != null) {
            if (code == 2) {//session end
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showExitAlertDialog(getString(R.string.exception_session_end));
                    }
                });
            } else if (code == 3) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showExceptionAlertDialog(getString(R.string.exception_finish));
                    }
                });
            } else if (code == 7) {
                // For a double login, the connection is paused at once on the calling thread,
                // before the posted dialog closes it.
                if (connection != null) {
                    connection.pause();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showExitAlertDialog(getString(R.string.exception_double_login));
                    }
                });
            }
        }
    }
    @Override
    public void NotifyMsg(int msgType) {
        LogUtil.d("SessionRoomActivity", "NotifyMsg: " + msgType);
        if (msgType == 0) {
            LogUtil.d("SessionRoomActivity", "NotifyMsg CONNECT_SUCCESS");
            notFirstConnect = true;
        }
    }
    public boolean isPlayBack() {
        return isPlayBack;
    }
    /**
     * The server's mute state is applied through mute or unmute, which need a non-null connection
     * and keep isMute in step.
     */
    @Override
    public void muteSpeaker(boolean isMute) {
        if (isMute) {
            mute();
        } else {
            unmute();
        }
    }
    @Override
    public void isLockMic(boolean isLockMic) {
    }

    @Override
    public void isWhiteboardToolboxEnable(boolean isWhiteboardToolboxEnable) {

    }

    @Override
    public void onCameraControlRequest(boolean isOpenCamera, boolean isOpenResponse) {

    }

    @Override
    public void onCameraControlRequest(boolean isOpenCamera) {

    }

    @Override
    public void onUserVideoStateChanged(String userId, boolean isVideoOn) {

    }

    @Override
    public void getTalkTimeMap(HashMap<String, Integer> hashMap) {

    }

    @Override
    public void onHeadsetStateChanged(boolean b, String deviceName) {

    }

    @Override
    public void onSwitch3DScene(String onSwitch3DScene) {

    }

    /**
     * Created in init; the sound callbacks below assume init has already run.
     */
    private MediaPlayerManager mediaPlayerManager = null;
    /**
     * Starts playing from url at the given offset; fileName is not passed to the player.
     */
    @Override
    public void onPlaySoundFromSrvr(final String fileName, final String url, final long offset) {
        mediaPlayerManager.start(url, offset);
    }

    @Override
    public void onStopPlaySoundFromSrvr(String fileName,String fileUrl) {
        // Stopping releases the player, the same call onDestroy makes.
        mediaPlayerManager.release();
    }

    @Override
    public void onRewardUpdate(final String command, final String type, final String fileName, final String url) {

    }



    public void onPausePlaySoundFromSrvr() {
        mediaPlayerManager.pause();
    }
    public void onResumePlaySoundFromSrvr() {
        mediaPlayerManager.resume();
    }

    /**
     * User join and leave and consultant-lost events are empty hooks here; a subclass that shows
     * participants overrides them.
     */
    @Override
    public void onUserIn(String userId, String userName, VideoView videoView) {

    }

    @Override
    public void onUserOut(String userId, String userName) {

    }

    @Override
    public void onConsultantLost(String s) {

    }
}
