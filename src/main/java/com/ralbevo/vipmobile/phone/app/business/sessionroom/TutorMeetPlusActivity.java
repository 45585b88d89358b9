/*
 * Runs a live class session screen. onCreate reads the session extras, inflates the layout, then
 * builds a LiveClass with this activity as its callback and the whiteboard container as its
 * drawing surface, and enters the room. LiveClass reports room events (users, chat, pages, camera
 * and microphone requests, errors, room close) through the callback methods below. Most of them
 * move onto the UI thread with runOnUiThread and then update views or call back into liveClass.
 * Chat that arrives while the chat dialog is closed is buffered in chatDataList and counted on a
 * badge over the chat icon. A handler hides the title and bottom toolbars five seconds after they
 * are shown, and a rotation rebuilds the layout and re-enters the room.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selmelia.sessionroomlibrary.listener.SessionGestureListener;
import com.selmelia.sessionroomlibrary.util.DialogUtils;
import com.selmelia.sessionroomlibrary.util.NoDoubleClickUtils;
import com.selmelia.sessionroomlibrary.view.SessionLayout;
import com.selmelia.siena.RoomInfo;
import com.selmelia.siena.SienaConfig;
import com.selmelia.siena.UserInfo;
import com.selmelia.siena.course.LiveClass;
import com.selmelia.siena.course.LiveClassAppLayerCallback;
import com.selmelia.siena.course.struct.MediaStats;
import com.selmelia.siena.wrapper.struct.ChatMessage;
import com.selmelia.siena.wrapper.struct.PrivateChatMessage;
import com.selmelia.siena.wrapper.struct.Questionnaire;
import com.selmelia.tutormeetplus.base.LogUtil;
import com.selmelia.tutormeetplus.base.PermissionUtil;
import com.selmelia.tutormeetplus.base.SessionRoomBaseActivity;
import com.selmelia.tutormeetplus.data.LimitQueue;
import com.selmelia.tutormeetplus.view.toolbar.BadgeView;
import com.tutormeetplus.whiteboardmodule.WhiteboardContainer;
import com.renronex.connect.OKHttpTask;
import com.obleno.common.data.TMPlusShareData;
import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.ChatDialogFragment;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener.ChatDataListener;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener.ITDataListener;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener.SendDataMsgListener;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.ui.widget.dialog.TipDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import onekeyshare.OnekeyShare;

/**
 * Serves as the toolbar click handler, the LiveClass callback, the gesture listener that
 * SessionLayout reports single taps to, and the sender that the chat dialog calls to post
 * messages.
 */
public class TutorMeetPlusActivity extends SessionRoomBaseActivity
        implements View.OnClickListener, LiveClassAppLayerCallback, SessionGestureListener, SendDataMsgListener {
    public final static String TAG = TutorMeetPlusActivity.class.getSimpleName();
    /**
     * Bound again by init on every setMainLayout, so a LiveClass built after a rotation draws into
     * the newly inflated container.
     */
    WhiteboardContainer whiteboardContainer;
    /**
     * Replaced by a new instance in livePlay on every rotation. Most callbacks null-check it
     * because some run before or outside livePlay.
     */
    public LiveClass liveClass;
    /**
     * Read from the extras only when the key is present, and otherwise left at 0.
     */
    public int sessionTypeSn;
    /**
     * The local user. Its userId is compared with incoming userInfo.userId in onUserEnter and
     * onUserLeave to tell this device's own events apart from other participants'.
     */
    public UserInfo mUserInfo;
    /**
     * Holds chat received while the dialog is closed, and is handed to the dialog when it opens.
     * init creates a new queue each time, so a rotation starts with an empty buffer.
     */
    private LimitQueue<ChatMessage> chatDataList;
    private RelativeLayout consultantLayout, rl_over, rl_material, rl_title;
    private LinearLayout local_video_view;
    private SessionLayout sessionLayout;
    private LinearLayout ll_bottom, ll_page;
    private ImageView iv_member, iv_refresh, iv_chat, iv_other, iv_title, iv_right, iv_share_class, iv_logo, iv_back;
    private ImageView consultantLoading;
    private ImageButton btn_back, btn_forward;
    private ITDataListener mITDataListener;
    private ChatDataListener mChatDataListener;
    private ChatDialogFragment mChatDialogFragment;
    private TextView nowPageTextView;
    private TextView allPageTextView;
    /**
     * Size of sessionLayout, captured once after layout in landscape and used as the drag bounds
     * for the consultant video. It stays 0 until that first measurement.
     */
    private int containerHeight;
    private int containerWidth;

    public boolean isLobbySession() {
        return isLobbySession;
    }

    public void setLobbySession(boolean lobbySession) {
        isLobbySession = lobbySession;
    }

    /**
     * Starts false and is set true by onCreate before the room is entered.
     */
    private boolean isLobbySession = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before livePlay, because the LiveClass constructor takes mUserInfo and
        // initIntent is what fills it from the extras.
        initIntent();
        // Inflates and binds every view, including whiteboardContainer, which livePlay passes to
        // LiveClass, so it has to come first.
        setMainLayout(R.layout.activity_tmplus_sessionroom);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the screen on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The handler has to exist before delayTool posts the auto-hide timer to it.
        mMyHandler = new MyHandler();
        delayTool();
        isConnection = true;
        // Stays visible until onEnter or onPlayerOnSucceed dismisses it.
        showProgress();
        setLobbySession(true);
        // The orientation decides the video view shape in livePlay and whether the consultant
        // video can be dragged in setLandLayoutListener.
        landScribe = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        livePlay();
        setLandLayoutListener();
        // Makes the onResume that directly follows onCreate skip its reload. onPause clears the
        // flag, so every later resume reloads.
        isFirstStart = true;


    }

    private boolean isFirstStart;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The chat fragment is recreated by setMainLayout below, so an open dialog is closed first
        // rather than left attached to the old instance.
        if (chatFragmentShow()) mChatDialogFragment.dismiss();
        landScribe = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Replaces every view, the chat fragment, the badge and the chat buffer with fresh ones
        // for the new orientation.
        setMainLayout(R.layout.activity_tmplus_sessionroom);
        // Leaves the room on the current LiveClass before livePlay builds and enters a new one
        // bound to the freshly inflated whiteboard.
        leave();
        livePlay();
        // Brings both toolbars back and restarts the five second auto-hide timer.
        show();
        initItAndConsultantsMsg();
        setLandLayoutListener();
        // The badge was recreated on the new chat icon, so the unread count is reset to match it.
        dismissChatBV();

    }

    /**
     * Number of chat messages received since the badge was last cleared. showChatBadge adds to it
     * and dismissChatBV sets it back to 0.
     */
    private int chatNoticeCount;
    private BadgeView chatBadgeView;

    /**
     * Raw screen coordinates of the previous touch event. VideoTouchListener uses them to compute
     * the movement since that event.
     */
    private float lastX;
    private float lastY;
    /**
     * Layout position of the consultant video, captured after the first layout. VideoClickListener
     * moves the video back here on a double click.
     */
    private float firstX;
    private float firstY;
    /**
     * True while the screen is in landscape.
     */
    private boolean landScribe;

    /**
     * Both callers have just inflated a new layout, so consultantLayout carries no earlier
     * listeners. In landscape it becomes draggable and double-click resettable. In portrait the
     * click listener is cleared and the video is forced visible.
     */
    private void setLandLayoutListener() {
        if (landScribe) {
            ViewTreeObserver vto = sessionLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so the container size is sampled only on the
                    // first layout pass after inflation.
                    sessionLayout.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    containerHeight = sessionLayout.getHeight();
                    containerWidth = sessionLayout.getWidth();
                }
            });
            ViewTreeObserver vto2 = consultantLayout.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    consultantLayout.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    // getLeft and getTop give the layout position, which later setX and setY
                    // translations do not change, so this stays the original spot.
                    firstX = consultantLayout.getLeft();
                    firstY = consultantLayout.getTop();
                }
            });
            // The touch listener returns false, which lets the same gesture still reach the click
            // listener used for the double-click reset.
            consultantLayout.setOnTouchListener(new VideoTouchListener());
            consultantLayout.setOnClickListener(new VideoClickListener());
        } else {
            consultantLayout.setOnClickListener(null);
            consultantLayout.setVisibility(View.VISIBLE);
        }
    }

    private void livePlay() {
        // A new LiveClass is built on every call, with this activity as the callback that receives
        // all the room events handled below.
        liveClass = new LiveClass(getApplicationContext(), this, mUserInfo, whiteboardContainer);
        liveClass.setVideoViewShape(landScribe);
        // Starts each new session with the whiteboard at its unscaled size.
        whiteboardContainer.setScale(1f);
        // Enters the room on the new instance.
        play();
    }


    /**
     * The order matters: init binds iv_chat, which initBadge attaches the badge to, and
     * initFragment then creates the chat dialog used by the handlers.
     */
    private void setMainLayout(int mainLayout) {
        TraceLog.i();
        setContentView(mainLayout);
        init();
        initBadge();
        initFragment();

    }

    private TextView tv_load;

    private void init() {
        TraceLog.i();
        consultantLayout = (RelativeLayout) findViewById(R.id.consultantLayout);
        tv_load = (TextView) findViewById(R.id.tv_load);
        rl_over = (RelativeLayout) findViewById(R.id.rl_over);
        rl_material = (RelativeLayout) findViewById(R.id.rl_material);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_forward = (ImageButton) findViewById(R.id.btn_forward);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        ll_page = (LinearLayout) findViewById(R.id.ll_page);
        nowPageTextView = (TextView) findViewById(R.id.nowPageTextView);
        allPageTextView = (TextView) findViewById(R.id.allPageTextView);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_title = (ImageView) findViewById(R.id.iv_title);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        // The right-hand title icon starts hidden. Its click listener is still set in setView, but
        // onClick has no case for it.
        iv_right.setVisibility(View.GONE);
        iv_share_class =  (ImageView) findViewById(R.id.iv_share_class);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_member = (ImageView) findViewById(R.id.iv_member);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_other = (ImageView) findViewById(R.id.iv_other);
        local_video_view = (LinearLayout) findViewById(R.id.local_video_view);
        consultantLoading = (ImageView) findViewById(R.id.consultantLoading);
        sessionLayout = (SessionLayout) findViewById(R.id.rl_rootView);
        whiteboardContainer = (WhiteboardContainer) findViewById(R.id.whiteboardcontainer);
        // Registers this activity for whiteboard long-press grabbing, which arrives in
        // onGrabberStart and onGrabberStop.
        whiteboardContainer.setWBLongPressGrabberEvent(this);
        // Each inflation gets a new bounded queue, so chat buffered before a rotation is dropped.
        chatDataList = new LimitQueue<>(400, 250);
        // Called after all the findViewById calls, because it sets listeners on the views bound
        // above.
        setView();
    }

    /**
     * Requires the launching intent to carry extras. A key that is absent leaves the matching
     * field at its default (0 for sessionTypeSn, and whatever a new UserInfo holds for the
     * others).
     */
    private void initIntent() {
        TraceLog.i();
        Bundle mBundle = getIntent().getExtras();
        mUserInfo = new UserInfo();
        if (mBundle.containsKey("sessionTypeSn")) {
            sessionTypeSn = mBundle.getInt("sessionTypeSn");
        }
        if (mBundle.containsKey("userId")) {
            mUserInfo.userId = mBundle.getString("userId");
        }
        if (mBundle.containsKey("sessionSn")) {
            mUserInfo.sessionSn = mBundle.getString("sessionSn");
        }
    }

    private void setView() {
        // Making the root focusable and clickable lets SessionLayout receive taps and pass single
        // taps to onSingleTapConfirmed through the gesture listener set next.
        sessionLayout.setFocusable(true);
        sessionLayout.setClickable(true);
        sessionLayout.setGestureDetectorListener(this);
        iv_member.setVisibility(View.GONE);
        iv_other.setVisibility(View.GONE);
        iv_refresh.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        iv_other.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_forward.setOnClickListener(this);

        // onClick has no case for this id, so the share icon does nothing until getShareStatus
        // replaces this listener with one that opens the share dialog.
        iv_share_class.setOnClickListener(this);
    }


    private void initFragment() {
        // The consultant key comes straight from the intent, so each recreated fragment gets the
        // same value.
        String conSn = getIntent().getStringExtra(ChatDialogFragment.CONSULTKEY);
        mChatDialogFragment = ChatDialogFragment.newInstance(conSn);
        // The listener is the fragment itself, so chat pushed through mChatDataListener lands in
        // the dialog.
        mChatDataListener = mChatDialogFragment;
    }

    private void initBadge() {
        // The badge is anchored to the chat icon and shows the unread count kept in
        // chatNoticeCount.
        chatBadgeView = new BadgeView(this, iv_chat);
        chatBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff001f"));
        chatBadgeView.setBadgePosition(2);
        chatBadgeView.setBadgeMargin(5, 0);
    }


    /**
     * Fetches share metadata for the current room and shows the share icon only when that data is
     * usable. It reads the room id from liveClass, so it must run after livePlay. onUserEnter
     * calls it each time any user enters.
     */
    public void getShareStatus() {
        String url = "https://api.classroom.example/api/v2/rooms/" + liveClass.getSelfInfo().sessionRoomId + "/wechatInfo";
        Log.d("share", url);
        OkHttpClient okHttpClient = OKHttpTask.getInstance(this);
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the main thread, and both callbacks arrive on a worker
        // thread, so every view change below goes through runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread
                TutorMeetPlusActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_share_class.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body is read on the worker thread, before anything is posted to the UI
                // thread.
                String responseString = response.body().string();
                TMPlusShareData parsedData = null;
                try {
                    // Malformed JSON is only logged. parsedData then stays null, and the UI step
                    // below leaves the share icon as it was.
                    parsedData = gson.fromJson(responseString, TMPlusShareData.class);
                } catch (JsonParseException e) {
                    Log.d("share", "share status parse failed", e);
                }
                final TMPlusShareData tmPlusShareData = parsedData;
                TutorMeetPlusActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The icon is shown only when code is 0, data is present, and both title
                        // and desc are non-empty. For example, a reply with code 0 and an empty
                        // desc shows nothing.
                        if (tmPlusShareData != null && tmPlusShareData.getCode() == 0 && tmPlusShareData.getData() != null) {
                            if (!TextUtils.isEmpty(tmPlusShareData.getData().getTitle()) && !TextUtils.isEmpty(tmPlusShareData.getData().getDesc())) {
                                iv_share_class.setVisibility(View.VISIBLE);
                                // The listener captures this reply's data, so a later tap shares
                                // what the most recent successful reply returned.
                                iv_share_class.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        share(tmPlusShareData);
                                    }
                                });
                                // The first-use tip is tied to the share icon appearing, so it can
                                // only come up after a usable share reply.
                                showInfoDialogIfFirstTime();
                            }

                        }
                    }
                });

            }
        });
    }

    private void showInfoDialogIfFirstTime() {
        // Playback sessions never show the tip.
        if (isPlayBack()){
            return;
        }else {
            AppSetting appSetting =AppSetting.getInstance(this);
            // The flag is cleared and saved as soon as the tip is shown, so it appears once, until
            // the stored setting is reset.
            if (appSetting.isFirstTimeUseSessionRoom()){
                showTipDialog();
                appSetting.setFirstTimeUseSessionRoom(false);
                appSetting.saveData();
            }
        }
    }

    private void showTipDialog() {
        TipDialog  tipDialog = new TipDialog(this);
        if (!tipDialog.isShowing()){
            tipDialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Ids without a case, such as iv_other or iv_right, fall through to
        // default and do nothing.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.btn_back:
                // Page navigation goes through liveClass, which reports the result back through
                // onPageChange.
                if (liveClass != null) {
                    liveClass.gotoPrePage();
                }
                break;
            case R.id.btn_forward:
                if (liveClass != null) {
                    liveClass.gotoNextPage();
                }
                break;
            case R.id.iv_refresh:
                if (liveClass != null) {
                    // After a reload the locally held chat and the unread count are both reset, so
                    // the dialog does not mix old and reloaded messages.
                    liveClass.reload();
                }
                chatClear();
                dismissChatBV();
                break;
            case R.id.iv_chat:
                dismissChatBV();
                // A DialogFragment that is already added cannot be shown again, so a second tap
                // while the dialog is up is ignored. Opening it passes the buffered chat and the
                // current silence state.
                if (!mChatDialogFragment.isAdded()) {
                    mChatDialogFragment.setSnName(isDemo, mUserInfo, chatDataList, isChatSilence);
                    mChatDialogFragment.show(getSupportFragmentManager(), "ChatDialogFragment");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        TraceLog.i();
        super.onPause();
        // Clearing the flag makes the next onResume reload the session.
        isFirstStart = false;
        pause();

    }



    /**
     * Turns the local camera off. It passes false to setMicrophoneMute, where play and openMic
     * pass true.
     */
    public void pause() {
        TraceLog.i();
        if (liveClass != null) {
            liveClass.setCameraEnable(mUserInfo, false, "");
            liveClass.setMicrophoneMute(mUserInfo, false, "");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing on the resume that follows onCreate, because isFirstStart is still true
        // then, or when no LiveClass exists yet.
        if (liveClass != null && !isFirstStart) {
            if (chatFragmentShow()){
                // With the dialog open, its messages and the buffer are cleared before the reload
                // so the two views of the chat stay in step.
                chatDataList.clear();
                mChatDialogFragment.clearData();
            }
            liveClass.reload();
        }
    }

    public void play() {
        if (liveClass != null) {
            // Sets the microphone state for the local user before entering, so it is in place when
            // the room starts.
            liveClass.setMicrophoneMute(mUserInfo, true, "");
            LogUtil.i(TAG, " play enter url = " + SienaConfig.CAGLIARI_SERVER_URI);
            liveClass.enter();
            LogUtil.i(TAG, " play enter end");

        }
    }


    /**
     * Makes the same microphone call that play makes before entering.
     */
    public void openMic() {
        TraceLog.i();
        if (liveClass != null) {
            liveClass.setMicrophoneMute(mUserInfo, true, "");
        }
    }

    @Override
    protected void onStop() {
        TraceLog.i();
        super.onStop();
        // Leaves the room whenever the activity stops. onResume's reload is the call in this class
        // that runs again on return.
        leave();
    }


    private void leave() {
        if (liveClass != null) {
            // Uses the plain exit leave type. onError, onRoomClose, onLogout and onUserLeave pass
            // their own types.
            liveClass.leave(SienaConfig.LEAVE_TYPE_EXIT);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title bar's back icon instead of
        // finishing at once.
        exit();
    }

    /**
     * Playback sessions close immediately. Live sessions ask first, and only the positive button
     * sets isFinish, closes the connection and finishes.
     */
    public void exit() {
        TraceLog.i();
        View.OnClickListener positiveOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinish = true;
                closeConnection();
                dismissConfirmDialog();
                finish();
            }
        };
        if (isPlayBack) {
            dismissConfirmDialog();
            isFinish = true;
            finish();
        } else {
            if (!isDemo && !isInvitee) {
                showConfirmDialog(getString(R.string.alertTitle), getString(R.string.D01Msg01),
                        getString(R.string.D01Msg01_YES), positiveOnClickListener,
                        getString(R.string.D01Msg01_NO));
            } else {
                showConfirmDialog(getString(R.string.alertTitle), getString(R.string.D01Msg01),
                        getString(R.string.D01Msg01_YES), positiveOnClickListener,
                      getString(R.string.D01Msg01_NO));
            }
        }

    }


    @Override
    public void onGrabberStart() {
        TraceLog.i();
        super.onGrabberStart();
    }

    @Override
    public void onGrabberStop() {
        TraceLog.i();
        super.onGrabberStop();
    }

    /**
     * mute and unmute are only logged here. Microphone state is changed through onMicrophoneMute
     * instead.
     */
    @Override
    public void mute() {
        TraceLog.i(" mute ");

    }

    @Override
    public void unmute() {
        TraceLog.i(" unmute ");

    }


    @Override
    public void onEnter() {
        TraceLog.i(" onEnter ");
        // Ends the progress indicator shown in onCreate once the room has been entered.
        dismissProgress();
    }


    @Override
    public void onLeave() {
        LogUtil.i(TAG, " onLeave ");
        // The work is posted to the UI thread because it removes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (local_video_view != null) {
                    // Drops any consultant video that onUserEnter placed in the container.
                    local_video_view.removeAllViews();
                }

                // Chat from the session that was left is discarded.
                chatClear();

            }
        });

    }

    @Override
    public void onError(final String code, final String msg) {
        TraceLog.e(" onError code = " + code + " msg = " + msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showMsg;
                // Groups error codes into three fixed messages. For example, "005" maps to
                // class_error_004_008, while an unlisted code such as "099" falls to default and
                // is formatted into the generic message.
                switch (code) {
                    case "001":
                    case "002":
                    case "003":
                        showMsg = getString(R.string.class_error_001_003);
                        break;
                    case "004":
                    case "005":
                    case "006":
                    case "007":
                    case "008":
                        showMsg = getString(R.string.class_error_004_008);
                        break;
                    case "050":
                    case "051":
                    case "052":
                    case "053":
                    case "054":
                    case "055":
                        showMsg = getString(R.string.class_error_050_055);
                        break;
                    default:
                        showMsg = getString(R.string.tplus_exception_default,code);
                        break;

                }

                // The dialog has a single button. The leave type sent on confirm is
                // LEAVE_TYPE_ERROR, a space, then the code, so "005" appends " 005".
                showConfirmDialog(getString(R.string.alertTitle), showMsg, getString(R.string.D01Msg01_YES),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (liveClass != null)
                                    liveClass.leave(SienaConfig.LEAVE_TYPE_ERROR + " " + code);
                                dismissConfirmDialog();
                                finish();
                            }
                        }, null);
                // Chat is cleared as soon as the error dialog appears, without waiting for the
                // user to confirm.
                chatClear();
            }
        });
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
    }

    @Override
    public void onRoomClose() {
        TraceLog.i(" onRoomClose ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The room is left before the dialog is shown, so the confirm button only has to
                // close the screen.
                if (liveClass != null)
                    liveClass.leave(SienaConfig.LEAVE_TYPE_FINISH);
                showConfirmDialog(getString(R.string.alertTitle), getString(R.string.exception_session_end),
                        getString(R.string.D01Msg01_YES), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissConfirmDialog();
                                finish();
                            }
                        }, null);

            }
        });
    }

    @Override
    public void onUserEnter(final UserInfo userInfo, final View videoView) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only users who arrive with a video view are handled. Users without one are
                // ignored here apart from the share check.
                if (videoView != null) {
                    // When the local user's own view arrives, the local camera is turned off.
                    if (userInfo.userId.equals(mUserInfo.userId)) {
                        liveClass.setCameraEnable(mUserInfo, false, "");
                    }
                    // A tap flips the video state. On the local user's own view it toggles the
                    // local camera, and on anyone else's it toggles that participant's video as
                    // seen from this device.
                    videoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (liveClass != null) {
                                if (userInfo.userId.equals(mUserInfo.userId)) {
                                    boolean enable = liveClass.getCameraEnable() ? false : true;
                                    liveClass.setCameraEnable(mUserInfo, enable, "");

                                } else {
                                    boolean enable = liveClass.getParticipantVideoEnable(userInfo) ? false : true;
                                    liveClass.setParticipantVideoEnable(userInfo, mUserInfo, enable, "");
                                }
                            }
                        }
                    });

                    // Co-host and coordinator video replaces whatever the consultant container
                    // held. It is sized to the container's current width and height, and the
                    // loading image is then hidden.
                    if (userInfo.role.equals(SienaConfig.ROLE_COHOST) ||
                            userInfo.role.equals(SienaConfig.ROLE_COORDINATOR)) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                local_video_view.getWidth(), local_video_view.getHeight());
                        videoView.setLayoutParams(lp);
                        local_video_view.removeAllViews();
                        local_video_view.addView(videoView);
                        showConsultantVideo(true);
                    }
                }
            }
        });
        // This runs on the callback's thread for every entering user. The request is asynchronous,
        // so it does not block that thread.
        getShareStatus();
    }


    public void showConsultantVideo(boolean enable) {
        TraceLog.i(" showConsultantVideo ");
        // The loading image and the video container are always in opposite states.
        consultantLoading.setVisibility(enable ? View.GONE : View.VISIBLE);
        local_video_view.setVisibility(enable ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onUserLeave(final UserInfo userInfo, final View videoView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A leave event carrying the local user's own id is treated as a repeat login. The
                // double-login dialog is shown only while the activity is running, and confirming
                // leaves with LEAVE_TYPE_REPEAT.
                if (userInfo.userId.equals(mUserInfo.userId)) {
                    if (isActivityRunning()) {
                        DialogUtils.showConfirmDialog(TutorMeetPlusActivity.this,
                                getString(R.string.exception_double_login), getString(R.string.D01Msg01_YES), new DialogUtils.OnClickDialogListener() {
                                    @Override
                                    public void onClick(int button) {
                                        if (liveClass != null)
                                            liveClass.leave(SienaConfig.LEAVE_TYPE_REPEAT);
                                        finish();
                                    }
                                });
                    }

                } else {
                    // For other users, only co-host or coordinator views are removed, because
                    // those are the only kind onUserEnter adds to the container.
                    if (videoView != null && (userInfo.role.equals(SienaConfig.ROLE_COHOST) ||
                            userInfo.role.equals(SienaConfig.ROLE_COORDINATOR))) {
                        local_video_view.removeView(videoView);
                        local_video_view.invalidate();
                    }
                }
            }
        });
    }

    @Override
    public void onChatMessage(final List<ChatMessage> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With the dialog open, messages go straight to the fragment. Otherwise they are
                // held in the bounded buffer until the dialog next opens.
                if (chatFragmentShow()) {
                    mChatDataListener.addData(list);
                } else {
                    chatDataList.addAll(list);
                }
                // Called in both cases. When the dialog is open, showChatBadge just clears the
                // count instead of adding to it.
                showChatBadge(list.size());
            }
        });
    }


    @Override
    public void onPrivateMessage(PrivateChatMessage privateChatMsg) {
        TraceLog.i();
    }

    @Override
    public void onPageChange(final int page) {
        TraceLog.i(" onPageChange page = " + String.valueOf(page));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page number is shown exactly as received. For example, 3 becomes "3".
                nowPageTextView.setText(String.valueOf(page));
            }
        });
    }


    @Override
    public void onTotalPage(final int total) {
        TraceLog.i(" onTotalPage ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                allPageTextView.setText(String.valueOf(total));
            }
        });
    }

    @Override
    public void onQuestionnaireStart(Questionnaire.Detail detail) {
        TraceLog.i(" onQuestionnaireStart ");
    }

    @Override
    public void onQuestionnaireStop(Questionnaire.Result result) {
        TraceLog.i(" onQuestionnaireStop ");
    }

    @Override
    public void onLogout() {
        TraceLog.i(" onLogout ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A forced logout shows a one-button dialog, and only confirming it leaves the
                // room and finishes.
                showConfirmDialog(getString(R.string.alertTitle), getString(R.string.session_user_force_logout),
                        getString(R.string.D01Msg01_YES), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (liveClass != null)
                                    liveClass.leave(SienaConfig.LEAVE_TYPE_FINISH);
                                dismissConfirmDialog();
                                finish();
                            }
                        }, null);
            }
        });

    }

    @Override
    public void onBroadcast(final String msg) {
        TraceLog.i(" onBroadcast ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the broadcast text unchanged as a long toast.
                Toast.makeText(TutorMeetPlusActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        TraceLog.i(" onRefresh ");
        // Reload and chat clearing need a LiveClass, but the unread badge is reset in every case.
        if (liveClass != null) {
            liveClass.reload();
            chatClear();
        }
        dismissChatBV();
    }

    @Override
    public void onReenterRoom() {
        TraceLog.i(" onReenterRoom ");
    }

    /**
     * Applies the participant video change through liveClass with the same arguments it received.
     */
    @Override
    public void onParticipantVideoEnable(UserInfo userInfo, UserInfo operatorInfo, boolean on, String helpSn) {
        TraceLog.i(" onParticipantVideoEnable ");
        if (liveClass != null) {
            liveClass.setParticipantVideoEnable(userInfo, operatorInfo, on, helpSn);
        }
    }

    /**
     * Applies the participant audio change through liveClass with the same arguments it received.
     */
    @Override
    public void onParticipantAudioEnable(UserInfo userInfo, UserInfo operatorInfo, boolean on, String helpSn) {
        TraceLog.i(" onParticipantAudioEnable ");
        if (liveClass != null) {
            liveClass.setParticipantAudioEnable(userInfo, operatorInfo, on, helpSn);
        }
    }

    @Override
    public void onCameraControlRequest(final UserInfo consultant, final boolean on, final boolean isFront, final String who) {
        TraceLog.i(" onCameraControlRequest ");
        // Without camera permission, the permission is requested and this request is not applied,
        // so the camera stays as it is.
        if (!PermissionUtil.isGrantedPermission(this, Manifest.permission.CAMERA)) {
            // Request code 23 identifies this camera permission request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 23);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A request to turn the camera on asks the user first. Because this branch only
                // runs when on is true, the formatted message always uses camera_open, followed by
                // front or rear.
                if (on) {
                    showConfirmDialog(R.drawable.learning_icon_tips,
                            getString(R.string.alertTitle),
                            String.format(getString(R.string.session_camera_request), (on ? getString(R.string.camera_open) : getString(R.string.camera_close))
                                    + (isFront ? getString(R.string.camera_front) : getString(R.string.camera_rear))),
                            getString(R.string.session_camera_request_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Accepting applies the requested state, which is true in this
                                    // branch.
                                    openCamera(consultant, on, who);
                                }
                            }, getString(R.string.session_camera_request_no), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Declining explicitly sets the camera to off for the
                                    // requesting consultant.
                                    closeCamera(consultant, false, who);
                                }
                            });

                } else {
                    // A request to turn the camera off is applied at once, and the user is only
                    // told afterwards.
                    if (liveClass != null) {
                        liveClass.setCameraEnable(consultant, on, who);
                    }
                    showAlertDialog(R.drawable.learning_icon_tips,
                            getString(R.string.alert),
                            getString(R.string.forceCloseCamera), getString(R.string.confirm));
                }

            }
        });
    }

    /**
     * Has the same body as openCamera. The two differ only in the value their callers pass for on.
     */
    private void closeCamera(final UserInfo consultant, final boolean on, final String who) {
        TraceLog.i(" closeCamera ");
        if (liveClass != null) {
            liveClass.setCameraEnable(consultant, on, who);
        }
        dismissConfirmDialog();
    }

    private void openCamera(final UserInfo consultant, final boolean on, final String who) {
        TraceLog.i(" openCamera ");
        if (liveClass != null) {
            liveClass.setCameraEnable(consultant, on, who);

        }
        dismissConfirmDialog();
    }

    @Override
    public void onCameraControlReject(UserInfo userInfo, boolean on, boolean isFront, String who) {
        TraceLog.i(" onCameraControlReject ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tells the user that a camera control request was refused.
                showExceptionAlertDialog(getString(R.string.session_camera_request_failed));
            }
        });
        dismissConfirmDialog();
    }

    @Override
    public void onMicrophoneMute(final UserInfo consultant, final boolean on, final String who) {
        TraceLog.i(" onMicrophoneMute ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stores the requested state in isMute, then applies it to the consultant's user
                // info with no helper id.
                isMute = on;
                liveClass.setMicrophoneMute(consultant, isMute, "");
            }
        });
    }

    @Override
    public void onMicrophoneEnableRequest(final UserInfo userInfo, final boolean on, final String who) {
        TraceLog.i(" onMicrophoneEnableRequest ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks before applying a microphone enable request. Accepting applies it for the
                // requesting user, and declining sends a rejection with the local user as the
                // source.
                showConfirmDialog(R.drawable.learning_icon_tips,
                        getString(R.string.alertTitle),
                        getString(R.string.session_mic_request), getString(R.string.session_camera_request_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (liveClass != null)
                                    liveClass.setMicrophoneEnable(userInfo, on, who);
                                dismissConfirmDialog();
                            }
                        }, getString(R.string.session_camera_request_no), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (liveClass != null)
                                    liveClass.rejectParticipantMicrophoneControl(mUserInfo, on, who);
                                dismissConfirmDialog();
                            }
                        });
            }
        });
    }

    @Override
    public void onMicrophoneEnableReject(UserInfo sourceUserInfo, boolean on, String who) {
        TraceLog.i(" onMicrophoneEnableReject ");
        // Tells the user that a microphone request was refused.
        showExceptionAlertDialog(getString(R.string.session_mic_request_failed));

    }

    @Override
    public void onParticipantVolumeChange(UserInfo userInfo, UserInfo operatorInfo, int gears, String helpSn) {
        TraceLog.i(" onParticipantVolumeChange ");
        if (liveClass != null) {
            // Applies the volume change through liveClass with the level it received.
            liveClass.setParticipantVolumeLevel(userInfo, operatorInfo, gears, helpSn);
        }
    }

    @Override
    public void onGlobalVolumeChange(UserInfo userInfo, int globalVolume, String helpSn) {
        TraceLog.i(" onGlobalVolumeChange ");
        if (liveClass != null) {
            // Applies the global volume through liveClass with the value it received.
            liveClass.setGlobalVolumeLevel(userInfo, globalVolume, helpSn);
        }
    }

    @Override
    public void onWhiteboardEnable(UserInfo userInfo, boolean on, String helpSn) {
        TraceLog.i(" onWhiteboardEnable ");
        if (liveClass != null) {
            // Applies the whiteboard change through liveClass with the same arguments it received.
            liveClass.setWhiteboardEnable(userInfo, on, helpSn);
        }
    }

    @Override
    public void onMaterialLock(boolean on) {
        TraceLog.i(" onMaterialLock ");
        // The page buttons' enabled state follows on directly: true enables them and false
        // disables them. Nothing changes while no LiveClass exists.
        if (liveClass != null) {
            btn_back.setEnabled(on);
            btn_forward.setEnabled(on);
        }
    }

    @Override
    public void onChatEnable(UserInfo userInfo, boolean on, String helpSn) {
        TraceLog.i(" onChatEnable ");
        if (liveClass != null) {
            // Applies the chat enable change through liveClass with the same arguments it
            // received.
            liveClass.setChatEnable(userInfo, on, helpSn);
        }
    }

    @Override
    public void onChatClear(UserInfo userInfo, String helpSn) {
        TraceLog.i(" onChatClear ");
        // Clears the buffer and the dialog, then the unread count, so no stale badge remains.
        chatClear();
        dismissChatBV();
    }

    @Override
    public void onChatHiddenChange(String userId, boolean hidden, String helpSn) {
        TraceLog.i(" onChatHiddenChange ");
    }

    @Override
    public void onHelpIssueQueue(int index, String sourceIt, String requestor) {
        TraceLog.i(" onHelpIssueQueue " + String.valueOf(index) + " msg " + sourceIt + " helpSn " + requestor);
    }

    @Override
    public void onHelpIssueConfirm(String requestor) {
        TraceLog.i(" onHelpIssueConfirm ");
    }

    @Override
    public void onHelpIssueResolve(String sourceIt, String requestor) {
        TraceLog.i(" IT " + sourceIt + " helpSn " + requestor);
    }

    @Override
    public void onHelpIssueClose(String targetIt, String requestor, String msg) {
        TraceLog.i();
    }


    @Override
    public void onHeadsetNotIn() {
        TraceLog.i();
    }


    @Override
    public void onUpdateUserCameraInfo(String who, String camFacing, boolean camEnable) {
        TraceLog.i();
    }

    @Override
    public void onPlayerLoading(boolean b) {
        TraceLog.i("onPlayerLoading b = %s " + String.valueOf(b));
    }

    @Override
    public void onPlayerOnSucceed() {
        TraceLog.i();
        // A successful player load also closes any pending reload prompt from onPlayerOnError, as
        // well as the progress indicator.
        dismissConfirmDialog();
        dismissProgress();
    }

    @Override
    public void onPlayerOnError() {
        TraceLog.i();
        // Offers to reload the video. Answering no passes a null listener, so nothing is reloaded.
        if (liveClass != null)
            showConfirmDialog(0, getString(R.string.alertTitle), getString(R.string.load_error_reload),
                    getString(R.string.yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            liveClass.reloadPlayVideo();
                            dismissConfirmDialog();
                        }
                    }, getString(R.string.no), null);
    }

    @Override
    public void onMediaStats(MediaStats mediaStats) {

    }



    /**
     * Latest chat silence state. It is passed to the dialog each time it opens, so a newly opened
     * dialog starts in the right input mode.
     */
    private boolean isChatSilence;

    @Override
    public void onChatSilence(final boolean b) {
        // Stored before any UI work, so a dialog opened later picks up this value even if the icon
        // update below is still pending.
        isChatSilence = b;
        // Only a dialog that is currently showing is told to enable or disable input. A closed one
        // gets the state through setSnName when it opens.
        if (chatFragmentShow()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChatDataListener.couldInput(b);
                }
            });
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The chat icon always reflects the state: the prohibit icon while silenced, and
                // the normal one otherwise.
                if (b) {
                    iv_chat.setImageResource(R.drawable.chat_prohibit);
                } else {
                    iv_chat.setImageResource(R.drawable.chat);
                }
            }
        });
    }

    @Override
    public void onPeopleCount(int peopleCount) {

    }

    @Override
    public void onRoomIsFull() {

    }

    @Override
    public void onUserIsBanned() {

    }

    @Override
    public void onSystemBroadcast(String broadcastMsg) {

    }

    @Override
    public void onUserSilenceStateChanged(boolean isSilence) {

    }



    /**
     * Created in onCreate on the main thread, so its messages run there. Message what == 1 is the
     * auto-hide signal sent by delayTool.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                hide();
            }

        }
    }

    private MyHandler mMyHandler;
    /**
     * Milliseconds the toolbars stay up after the last show before they hide themselves.
     */
    private final int HIDE_DELAY = 5000;


    @Override
    protected void onLoadConsultantList() {
        // Passes the inherited consultant list to the chat dialog so private messages can be
        // addressed.
        mChatDialogFragment.setConsultantList(msgToConsultantList);
    }

    @Override
    public void onSingleTapConfirmed() {
        // A single tap on the session area toggles both toolbars.
        showOrHide();
    }

    private void showOrHide() {
        // The bottom bar's visibility stands for the state of both bars.
        if (ll_bottom.isShown()) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Hiding does not cancel the timer. A timer that fires while the bars are already hidden finds
     * them not shown and does nothing.
     */
    private void hide() {
        toolHide();
        bottomToolHide();
    }

    private void show() {
        toolShow();
        bottomToolShow();
        // Restarts the countdown, so the bars stay up for five seconds after the most recent show.
        delayTool();
    }

    private void toolHide() {
        // Stops any running title animation before deciding, so a show and a hide never run on the
        // bar together.
        rl_title.clearAnimation();
        if (rl_title.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The bar stays laid out while it slides away, and is removed only when the
                    // animation ends.
                    rl_title.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_title.startAnimation(animation);
        }
    }

    private void toolShow() {
        rl_title.clearAnimation();
        // isShown is false when the bar or any ancestor is not visible. In that case it slides in
        // and becomes VISIBLE when the animation ends.
        if (!rl_title.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.option_enter_from_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_title.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_title.startAnimation(animation);
        }
    }

    private void bottomToolShow() {
        ll_bottom.clearAnimation();
        if (!ll_bottom.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.option_enter_from_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Taps on the session area are blocked while the bar animates, so a tap cannot
                    // start the opposite toggle halfway through.
                    sessionLayout.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sessionLayout.setClickable(true);
                    ll_bottom.setVisibility(View.VISIBLE);
                    // While the bottom bar is showing, the logo is removed and the page indicator
                    // turns INVISIBLE, which keeps its space. Hiding the bar reverses both.
                    iv_logo.setVisibility(View.GONE);
                    ll_page.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_bottom.startAnimation(animation);
        }
    }

    private void bottomToolHide() {
        ll_bottom.clearAnimation();
        // Mirrors bottomToolShow: clicks on the session area are blocked during the slide, and the
        // logo and page indicator come back when it ends.
        if (ll_bottom.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sessionLayout.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sessionLayout.setClickable(true);
                    ll_bottom.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                    ll_page.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_bottom.startAnimation(animation);
        }
    }


    @Override
    public void sendMsg(String msg) {
        if (liveClass != null) {
            // A false result is treated as sending too fast. The typed text is then kept, and the
            // input is cleared only after a successful send.
            boolean sendSucess = liveClass.sendChatMessage(msg);
            if (!sendSucess) {
                showConfirmDialog(getString(R.string.alertTitle), getString(R.string.tmplus_msg_too_fast),
                        getString(R.string.msg_jp_register_dialog_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissConfirmDialog();
                            }
                        }, null);
            }else {
                mChatDialogFragment.clearEditText();
            }
        }
    }



    @Override
    public void sendTalkToConsultant(String snTo, String msg) {
        if (liveClass != null) {
           // Applies the same too-fast handling as sendMsg, but the input is not cleared after a
           // successful send.
           boolean sendSucess =  liveClass.sendMessageToConsultant(snTo, msg);
           if (!sendSucess){
               showConfirmDialog(getString(R.string.alertTitle), getString(R.string.tmplus_msg_too_fast),
                       getString(R.string.msg_jp_register_dialog_confirm), new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               dismissConfirmDialog();
                           }
                       }, null);
           }
        }
    }



    private void chatClear() {
        // The buffer is always cleared. The dialog is cleared only once the fragment exists.
        chatDataList.clear();
        if (mChatDialogFragment != null) {
            mChatDialogFragment.clearData();
        }
    }

    private void delayTool() {
        // Passing null removes both the pending runnable and any queued message, so only one
        // countdown is ever active.
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Message 1 is what MyHandler maps to hide.
                mMyHandler.sendEmptyMessage(1);
            }
        }, HIDE_DELAY);
    }

    public boolean chatFragmentShow() {
        // getDialog is null until the fragment has been shown. The result is true only when the
        // dialog exists and is actually on screen.
        return mChatDialogFragment != null && mChatDialogFragment.getDialog() != null &&
                mChatDialogFragment.getDialog().isShowing();
    }

    public void showChatBadge(int num) {
        // With the dialog open, nothing counts as unread, so the badge is cleared instead.
        if (chatFragmentShow()) {
            dismissChatBV();
        } else {
            chatNoticeCount += num;
            // The text is capped at the badge_99 string once the count reaches 99. For example, 97
            // + 3 = 100 shows badge_99, while 5 shows "5". A count of 0 leaves the badge as it is.
            if (chatNoticeCount >= 1) {
                if (chatNoticeCount >= 99) {
                    chatBadgeView.setText(getResources().getString(R.string.badge_99));
                } else {
                    chatBadgeView.setText(String.valueOf(chatNoticeCount));
                }
                chatBadgeView.setBadgePosition(2);
                chatBadgeView.show();
            }
        }
    }


    public void dismissChatBV() {
        // The count is reset even when the badge is already hidden.
        chatNoticeCount = 0;
        if (chatBadgeView.isShown()) {
            chatBadgeView.hide();
        }
    }

    /**
     * Drags the consultant video with the finger, clamped inside the sessionLayout size captured
     * after layout.
     */
    private class VideoTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta runs from the previous event to this one. For example, a last raw
                    // x of 100 and a current raw x of 130 give deltaX = -30, so newX = x + 30.
                    float deltaX = lastX - event.getRawX();
                    float deltaY = lastY - event.getRawY();
                    float newY = consultantLayout.getY() - deltaY;
                    float newX = consultantLayout.getX() - deltaX;

                    // Clamps to the container. For example, a 1280-wide container and a 320-wide
                    // video allow x from 0 to 960.
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY > containerHeight - consultantLayout.getHeight()) {
                        newY = containerHeight - consultantLayout.getHeight();
                    }

                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > containerWidth - consultantLayout.getWidth()) {
                        newX = containerWidth - consultantLayout.getWidth();
                    }

                    ObjectAnimator animatorY = ObjectAnimator
                            .ofFloat(consultantLayout, "y", consultantLayout.getY(), newY);
                    ObjectAnimator animatorX = ObjectAnimator
                            .ofFloat(consultantLayout, "x", consultantLayout.getX(), newX);

                    AnimatorSet set = new AnimatorSet();

                    set.playTogether(animatorX, animatorY);

                    // A zero duration moves the view immediately, with no visible animation.
                    set.setDuration(0);
                    set.start();

                    // The stored position moves up to this event, so the next MOVE measures only
                    // new movement.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:

                    break;

            }

            // Not consuming the touch lets the click listener still receive taps for the
            // double-click reset.
            return false;
        }
    }

    private class VideoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // When NoDoubleClickUtils reports a double click, the video jumps back to the layout
            // position captured in setLandLayoutListener.
            if (NoDoubleClickUtils.isDoubleClick()) {
                consultantLayout.setX(firstX);
                consultantLayout.setY(firstY);
            }
        }

    }

    /**
     * Called only after getShareStatus has checked that the data is present, with a non-empty
     * title and desc. The image URL and link are passed on as received.
     */
    private void share(TMPlusShareData mTMPlusShareData) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(mTMPlusShareData.getData().getTitle());
        oks.setText(mTMPlusShareData.getData().getDesc());
        oks.setImageUrl(mTMPlusShareData.getData().getImgURL());
        oks.setUrl(mTMPlusShareData.getData().getLink());
        // 启动分享GUI
        oks.show(this);
    }
}
