/*
 * Runs one classroom screen in either live mode or recorded-playback mode, chosen in onCreate from
 * the isPlayBack flag of the base activity. Live mode builds the session layout, starts a
 * Connection that draws into whiteboardContainer and the consultant VideoView, and sends chat,
 * IT-help, page-number and microphone callbacks to dialog fragments, unread badges and page
 * labels. Playback mode locks landscape, builds a record layout with an inline chat list and a
 * seek bar, and drives a PlaybackConnection whose timer and stream length feed that bar.
 * Connection callbacks are posted to the shared handler before they touch views. A single tap
 * toggles the title bar and the bottom or playback bar, and MyHandler hides them again HIDE_DELAY
 * after the last show.
 */
package com.selmelia.sessionroomlibrary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroomlibrary.base.SessionRoomBaseActivity;
import com.selmelia.sessionroomlibrary.base.RenroNexUtils;
import com.selmelia.sessionroomlibrary.listener.ChatDataListener;
import com.selmelia.sessionroomlibrary.listener.ITDataListener;
import com.selmelia.sessionroomlibrary.listener.ItDataMsgListener;
import com.selmelia.sessionroomlibrary.listener.ParentDisallowTouchListener;
import com.selmelia.sessionroomlibrary.listener.SendDataMsgListener;
import com.selmelia.sessionroomlibrary.listener.SessionGestureListener;
import com.selmelia.sessionroomlibrary.util.DialogUtils;
import com.selmelia.sessionroomlibrary.util.NoDoubleClickUtils;
import com.selmelia.sessionroomlibrary.view.BadgeView;
import com.selmelia.sessionroomlibrary.view.ChatAdapter;
import com.selmelia.sessionroomlibrary.view.SessionLayout;
import com.selmelia.sessionroommodule.Connection;
import com.selmelia.sessionroommodule.ConnectionParams;
import com.selmelia.sessionroommodule.Playback.PlaybackConnection;
import com.selmelia.sessionroommodule.TutorMeetConstants;
import com.selmelia.sessionroommodule.Utils;
import com.selmelia.sessionroommodule.VideoView;
import com.ralbevo.androidcore.bugreport.BugReportManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * The send* overrides pass outgoing chat, consultant and IT messages to the live connection.
 * onSingleTapConfirmed is the gesture callback that both layouts register on sessionLayout.
 */
public class SessionRoomActivity extends SessionRoomBaseActivity implements SendDataMsgListener, ItDataMsgListener, SessionGestureListener {

    final String TAG = SessionRoomActivity.class.getSimpleName();
    /**
     * Set to true by startSession when userType is 8. initSession does not read this field; it
     * calls isLobbySession(), which checks connectionParams.lobbySession instead.
     */
    public boolean isLobbySession = false;
    /**
     * Starts true, and each showConsultantLayout call flips it to pick the branch for the next
     * call.
     */
    public boolean isConsultantLayoutShow = true;
    public boolean isMaterialFull = false;
    //master
    private ImageView iv_back;//退出
    private ImageView iv_refresh;//刷新
    private ImageView iv_chat;//留言
    private ImageView iv_member;//學生成員列表
    private ImageView iv_other;//放大或縮小老師影像
    private ImageButton btn_back;//逐步返回
    private ImageButton btn_forward;//逐步前進
    private TextView allPageTextView;//總頁數
    private TextView nowPageTextView;//目前頁面
    private LinearLayout ll_bottom;//顯示或隱藏工具
    private ImageView iv_right;//IT求助
    private RelativeLayout materialLayout;//白板容器
    private RelativeLayout consultantLayout;//老師影音容器
    private SessionLayout sessionLayout;//主要容器
    private BadgeView chatBadgeView;
    /**
     * Unread chat messages counted while the chat dialog is closed. showChatBadge adds to it, and
     * dismissChatBV resets it to zero. The count lives here rather than in the badge, because
     * initBadge builds new BadgeViews after a rotation.
     */
    private int chatNoticeCount;
    private BadgeView helpBadgeView;
    private RelativeLayout rl_over;
    private TextView tv_load;
    private ImageView iv_logo;
    private LinearLayout ll_page;
    /**
     * Read from the intent extra "connectionParams" before either layout is built. It is reused to
     * rebuild the Connection after a rotation and to supply the clock start minute in playback.
     */
    public ConnectionParams connectionParams;
    //共用部分
    private TextView timeTextView;//目前播放時間
    private TextView initialTextView;//開始時間
    private SeekBar playbackSeekBar;//拖動條
    private ImageView playOrPauseButton;//播放/暫停
    private RelativeLayout playBackControl;//播放控制鈕區域
    private RelativeLayout rl_title;
    private VideoView consultantVideoView;

    //回放部分
    private ListView chatListView;//聊天內容
    private ChatAdapter chatAdapter;//聊天adapter
    private LinearLayout ll_input;//輸入區域
    private ImageView iv_cancel;//取消
    private LinearLayout chatLayout;//聊天容器
    private LinearLayout ll_consultant;//老師白板
    private LinearLayout ll_chat;//聊天

    //dailog fragment
    private MemberDialogFragment memberDialogFragment;//學生成員
    private ChatDialogFragment mChatDialogFragment;//聊天
    private ChatDataListener mChatDataListener;
    private ITHelpDialogFragment mITHelpDialogFragment;//it help
    private ITDataListener mITDataListener;

    /**
     * Seconds that setStreamLength subtracts from the stream length. It stays 0 until
     * setSessionStartTimeGap is called.
     */
    private double sessionStartTimeGap;
    private LinearLayout ll_check;
    /**
     * Home position of the floating video, captured once after layout. A double tap on the video
     * restores it.
     */
    private float firstX;
    private float firstY;
    /**
     * Raw screen coordinates of the previous touch event, used by VideoTouchListener to get the
     * movement since the last event.
     */
    private float lastX;
    private float lastY;
    /**
     * showConsultantLayout does nothing while this is true.
     */
    private boolean isAnimation;
    /**
     * Size of sessionLayout after layout. These are the bounds that drag positions are clamped to.
     */
    private int containerHeight;
    private int containerWidth;
    /**
     * When true, bottomToolHide leaves the page indicator hidden instead of showing it.
     */
    private boolean portraitHideAll;
    /**
     * Tracks whether iv_other has hidden the floating video in landscape.
     */
    private boolean landHideAll;
    /**
     * Both are copied from connectionParams in startSession and passed to the chat and IT-help
     * dialogs.
     */
    private String name;
    private String clientSn;
    /**
     * Video on/off events need no action on this screen.
     */
    @Override
    public void videoOnOff(boolean isTurnOn) {

    }
    /**
     * Updated in onCreate and in onConfigurationChanged. It decides whether the video floats and
     * whether iv_other can toggle it.
     */
    private boolean landScribe = false;//是否是在橫屏下畫板的狀態
    /**
     * In milliseconds, because it is passed to postDelayed, so 5000 means five seconds.
     */
    private final int HIDE_DELAY = 5000;//隱藏工具的時間
    /**
     * Created at the end of onCreate. delayTool and onDestroy clear everything queued on it.
     */
    private MyHandler mMyHandler;
    /**
     * Unread IT-help messages, kept in the same way as chatNoticeCount.
     */
    private int itNoticeCount = 0;

    /**
     * Posted to the handler so the chat dialog changes on the handler's thread. Playback has no
     * chat dialog, so the call is ignored there.
     */
    @Override
    public void permissionToChat(boolean canTalk) {
        final boolean hasPermission = canTalk;
        handler.post(new Runnable() {

            @Override
            public void run() {
                if(!isPlayBack) {
                    mChatDataListener.couldInput(hasPermission);
                }

            }
        });
    }

    /**
     * connectionParams must be read before either branch, because both use it. Each layout is
     * built before the session starts, since playBackStart and startSession use the views it
     * finds. mMyHandler is created last, and delayTool then schedules the first auto-hide.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionParams = (ConnectionParams) getIntent().getSerializableExtra("connectionParams");
        if (isPlayBack) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setRecordLayout(R.layout.activity_session_room_phone);
            playBackStart();
        } else {
            setMainLayout(R.layout.activity_new_sessionroom);
            startSession(connectionParams);
            landScribe = isLandscrape();
            if (landScribe) {
                initFloatingVideo();
            }
        }
        mMyHandler = new MyHandler();
        delayTool();
    }

    /**
     * Passing null removes every pending callback and message, so each call restarts the countdown
     * instead of adding a second one. For example, a show at 0 s and another at 3 s give a single
     * hide at 8 s. When the runnable fires, it sends message 1, which MyHandler turns into hide().
     */
    private void delayTool() {
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMyHandler.sendEmptyMessage(1);
            }
        }, HIDE_DELAY);
    }


    /**
     * Only message 1 has an effect, and it hides the toolbars. As an inner class it calls the
     * activity's hide() directly.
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

    /**
     * Runs only in live mode. It rebuilds the whole live screen for the new orientation: new
     * views, a new Connection bound to the new consultantVideoView, visible toolbars with a fresh
     * auto-hide timer, and either the floating video or the fixed one. Playback is locked to
     * landscape and is left untouched.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isPlayBack) {
            landScribe = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // This has to happen before setMainLayout, because initFragment replaces
            // memberDialogFragment and the open dialog would lose its reference.
            if (memberFragmentShow()) {
                memberDialogFragment.dismiss();
            }
            setMainLayout(R.layout.activity_new_sessionroom);
            // The old connection is closed before a new one is built against the views that were
            // just inflated.
            closeConnection();
            connection = new Connection(connectionParams, consultantVideoView, this,listenerObject);
            connection.start(whiteboardContainer, tutorMeetInit);
            show();
            if (landScribe) {
                iv_other.setImageResource(R.drawable.teacher);
                iv_other.setVisibility(View.VISIBLE);
                initFloatingVideo();
            } else {
                // In portrait the double-tap reset is removed. The video is shown even if
                // landHideAll had hidden it in landscape, and iv_other is hidden.
                consultantLayout.setOnClickListener(null);
                consultantLayout.setVisibility(View.VISIBLE);
                iv_other.setVisibility(View.GONE);
            }
            // initBadge has just built empty BadgeViews. Adding 0 redisplays any count kept in
            // chatNoticeCount and itNoticeCount, or clears it if that dialog is open.
            showChatBadge(0);
            showITBadge(0);
        }
    }

    /**
     * Returns null. It is protected, so a subclass can supply a view.
     */
    protected View getInfoDemoView() {
        return null;
    }

    /** In landscape the consultant's video floats: dragged within the session layout, double-tapped home. */
    private void initFloatingVideo() {
        // The container size is only known after a layout pass. The listener removes
        // itself, so it runs once per call. Until then, containerWidth and
        // containerHeight keep their earlier values and VideoTouchListener clamps against
        // those.
        sessionLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sessionLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                containerHeight = sessionLayout.getHeight();
                containerWidth = sessionLayout.getWidth();
            }
        });
        consultantLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                consultantLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // getLeft and getTop give the laid-out position, not a dragged one, so this is
                // where VideoClickListener sends the video back.
                firstX = consultantLayout.getLeft();
                firstY = consultantLayout.getTop();
            }
        });
        // The touch listener returns false, so the same touches still reach the click listener for
        // the double-tap reset.
        consultantLayout.setOnTouchListener(new VideoTouchListener());
        consultantLayout.setOnClickListener(new VideoClickListener());
    }

    /**
     * The order matters. setContentView must come before any findViewById. initSession must run
     * before initBadge, because the badges attach to iv_chat and iv_right found there.
     * initFragment replaces the member dialog fragment on every call. The chat and IT help
     * fragments and their listeners are created once and kept.
     */
    private void setMainLayout(int id) {
        setContentView(id);
        initSession();
        initBadge();
        initFragment();
    }

    /**
     * The record layout gets no badges or fragments, so in playback chatBadgeView, helpBadgeView
     * and the dialog fragments stay unset. Code that uses them is kept to live mode.
     */
    private void setRecordLayout(int id) {
        setContentView(id);
        initRecord();
    }

    /**
     * Finds the playback views, hides the IT-help, input and cancel controls, and starts with the
     * consultant tab selected and the chat list hidden. The adapter here is the chat store for
     * playback; chatChange and chatHistory write to it directly.
     */
    private void initRecord() {
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setVisibility(View.GONE);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_input = (LinearLayout) findViewById(R.id.ll_input);
        ll_input.setVisibility(View.GONE);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setVisibility(View.GONE);
        chatListView = (ListView) findViewById(R.id.chatListView);
        chatAdapter = new ChatAdapter(this, consultantNameText, true);
        chatListView.setAdapter(chatAdapter);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        initialTextView = (TextView) findViewById(R.id.initialTextView);
        playbackSeekBar = (SeekBar) findViewById(R.id.playbackSeekBar);
        playOrPauseButton = (ImageView) findViewById(R.id.playOrPauseButton);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        playBackControl = (RelativeLayout) findViewById(R.id.playBackControl);
        sessionLayout = (SessionLayout) findViewById(R.id.rl_rootView);
        chatLayout = (LinearLayout) findViewById(R.id.chatLayout);
        chatLayout.setVisibility(View.GONE);
        consultantVideoView = (VideoView) findViewById(R.id.consultantVideoView);
        materialLayout = (RelativeLayout) findViewById(R.id.materialLayout);
        consultantLayout = (RelativeLayout) findViewById(R.id.consultantLayout);
        rl_over = (RelativeLayout) findViewById(R.id.rl_over);
        tv_load = (TextView) findViewById(R.id.tv_load);
        ll_consultant = (LinearLayout) findViewById(R.id.ll_consultant);
        ll_chat = (LinearLayout) findViewById(R.id.ll_chat);
        ll_check = (LinearLayout) findViewById(R.id.ll_check);
        iv_back.setOnClickListener(this);
        sessionLayout.setFocusable(true);
        sessionLayout.setClickable(true);
        sessionLayout.setGestureDetectorListener(this);
        // The whiteboard is placed inside materialLayout so playback draws into this layout.
        materialLayout.addView(whiteboardContainer);

        ll_consultant.setSelected(true);
        ll_chat.setSelected(false);
        // Runs once, after the first layout, when real sizes are known. The consultant and chat
        // panes are both made square at the consultant pane's width, and the material area is made
        // tall enough for one square plus the tab row. For example, a width of 400 px and a tab
        // row of 60 px give 400×400 panes and a 460 px material area. The same params object is
        // given to both panes.
        consultantLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                consultantLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                consultantLayout.setBackgroundResource(R.drawable.whiteboard_bg_bot);
                chatLayout.setBackgroundResource(R.drawable.whiteboard_bg_bot);
                ll_check.setBackgroundResource(R.drawable.whiteboard_bg_top);
                materialLayout.setBackgroundResource(R.drawable.whiteboard_bg);
                ViewGroup.LayoutParams params = consultantLayout.getLayoutParams();
                params.width = consultantLayout.getRight() - consultantLayout.getLeft();
                params.height = consultantLayout.getRight() - consultantLayout.getLeft();
                consultantLayout.setLayoutParams(params);
                chatLayout.setLayoutParams(params);
                ViewGroup.LayoutParams otherParams = materialLayout.getLayoutParams();
                otherParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                otherParams.height = params.height + ll_check.getHeight();
                materialLayout.setLayoutParams(otherParams);
            }
        });
        // The two tabs switch which pane is visible, so only one of video and chat shows at a
        // time.
        ll_consultant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_consultant.setSelected(true);
                                ll_chat.setSelected(false);
                                consultantLayout.setVisibility(View.VISIBLE);
                                chatLayout.setVisibility(View.GONE);
            }
        });
        ll_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_consultant.setSelected(false);
                ll_chat.setSelected(true);
                consultantLayout.setVisibility(View.GONE);
                chatLayout.setVisibility(View.VISIBLE);

            }
        });
        ll_consultant.setOnTouchListener(new ParentDisallowTouchListener());
        ll_chat.setOnTouchListener(new ParentDisallowTouchListener());
        playOrPauseButton.setOnTouchListener(new ParentDisallowTouchListener());


    }

    /**
     * New BadgeViews are made on every call, after a rotation too. The counts therefore live in
     * chatNoticeCount and itNoticeCount, not in the badges.
     */
    private void initBadge() {
        chatBadgeView = new BadgeView(this, iv_chat);
        chatBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff001f"));
        chatBadgeView.setBadgePosition(2);
        chatBadgeView.setBadgeMargin(5, 0);
        helpBadgeView = new BadgeView(this, iv_right);
        helpBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff001f"));
        helpBadgeView.setBadgePosition(2);
        helpBadgeView.setBadgeMargin(5, 0);
    }

    /**
     * Finds the live views and wires every button to onClick. iv_other is hidden in portrait, IT
     * help is hidden in demo sessions, and the member button is hidden for lobby sessions.
     */
    private void initSession() {
        ll_page = (LinearLayout) findViewById(R.id.ll_page);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_member = (ImageView) findViewById(R.id.iv_member);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_other = (ImageView) findViewById(R.id.iv_other);
        if (!isLandscrape()) {
            iv_other.setVisibility(View.GONE);
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        if(isDemo){
            iv_right.setVisibility(View.GONE);
        }
        consultantLayout = (RelativeLayout) findViewById(R.id.consultantLayout);
        consultantVideoView = (VideoView) findViewById(R.id.consultantVideoView);
        materialLayout = (RelativeLayout) findViewById(R.id.materialLayout);
        btn_forward = (ImageButton) findViewById(R.id.btn_forward);
        allPageTextView = (TextView) findViewById(R.id.allPageTextView);
        nowPageTextView = (TextView) findViewById(R.id.nowPageTextView);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        sessionLayout = (SessionLayout) findViewById(R.id.rl_rootView);
        rl_over = (RelativeLayout) findViewById(R.id.rl_over);
        tv_load = (TextView) findViewById(R.id.tv_load);
        // connectionParams is set in onCreate before setMainLayout runs, so this check already
        // sees the session's lobby flag. A hidden member button also gets no click listener.
        if (isLobbySession()) {
            iv_member.setVisibility(View.GONE);

        } else {
            iv_member.setOnClickListener(this);
        }
        sessionLayout.setFocusable(true);
        sessionLayout.setClickable(true);
        sessionLayout.setGestureDetectorListener(this);
        iv_refresh.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        iv_other.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_forward.setOnClickListener(this);
        btn_back.setOnTouchListener(new ParentDisallowTouchListener());
        btn_forward.setOnTouchListener(new ParentDisallowTouchListener());
        // After a rotation, the whiteboard is still attached to the previous layout's
        // materialLayout. A View can have only one parent, so addView would throw
        // IllegalStateException unless it is detached first.
        if (whiteboardContainer.getParent() != null && whiteboardContainer != null) {
            ((ViewGroup) whiteboardContainer.getParent()).removeView(whiteboardContainer);
        }
        materialLayout.addView(whiteboardContainer);
    }

    private void initFragment() {
        memberDialogFragment = new MemberDialogFragment();
        if (mChatDialogFragment == null) {
            mChatDialogFragment = new ChatDialogFragment();
        }
        if (mITHelpDialogFragment == null) {
            mITHelpDialogFragment = new ITHelpDialogFragment();
        }
        // The listeners are the fragment objects themselves. Chat and IT data sent before a dialog
        // is first shown go to the same kept instances.
        mChatDataListener = mChatDialogFragment;
        mITDataListener = mITHelpDialogFragment;
    }

    /**
     * The double-click guard drops a quick repeat before any branch runs. Back works in both
     * modes. Every other button acts only in live mode, and most branches do nothing without a
     * connection.
     */
    @Override
    public void onClick(View view) {
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        if (view.getId() == iv_back.getId()) {
            exit();
        }
        if (!isPlayBack) {
            if (view.getId() == btn_back.getId()) {
                if (connection != null) {
                    connection.gotoPrePage();
                }
            } else if (view.getId() == btn_forward.getId()) {
                if (connection != null) {
                    connection.gotoNextPage();
                }
            } else if (view.getId() == iv_right.getId()) {
                // Opening IT help clears its unread count first, so the badge is gone when the
                // dialog shows.
                dissmissITBV();
                mITHelpDialogFragment.setIsDemo(isDemo, name,consultantNameText);
                if (!mITHelpDialogFragment.isAdded()) {
                    mITHelpDialogFragment.show(getSupportFragmentManager(), "ITHelpDialogFragment");
                }
            } else if (view.getId() == iv_refresh.getId()) {
                refreshSessionRoom();
            } else if (view.getId() == iv_member.getId()) {
                if (connection != null) {
                    // The member list gets the current connection each time it opens, so it uses
                    // the connection rebuilt after a rotation.
                    memberDialogFragment.putConnection(this, connection, consultantNameText);
                    if (!memberDialogFragment.isAdded()) {
                        memberDialogFragment.show(getSupportFragmentManager(), "MemberDialogFragment");
                    }
                }
            } else if (view.getId() == iv_chat.getId()) {
                if (connection != null) {
                    // Opening chat resets its unread count, and the isAdded check stops a second
                    // show while the dialog is already attached.
                    dismissChatBV();
                    mChatDialogFragment.setSnName(clientSn, name, consultantNameText,isDemo);
                    if (!mChatDialogFragment.isAdded()) {
                        mChatDialogFragment.show(getSupportFragmentManager(), "ChatDialogFragment");
                    }
                }
            } else if (view.getId() == iv_other.getId()) {
                // Acts only in landscape. Each press flips landHideAll, shows or hides the
                // floating video, and swaps the icon to match.
                if (landScribe) {
                    if (landHideAll) {
                        landHideAll = false;
                        consultantLayout.setVisibility(View.VISIBLE);
                        iv_other.setImageResource(R.drawable.teacher);
                    } else {
                        landHideAll = true;
                        consultantLayout.setVisibility(View.GONE);
                        iv_other.setImageResource(R.drawable.no_teacher);
                    }
                }
            }
        }
    }

    /**
     * The toggle depends on the bar that belongs to the mode: playBackControl in playback and
     * ll_bottom live. isShown is also false when an ancestor is hidden.
     */
    private void showOrHide() {
        if (isPlayBack) {
            if (playBackControl.isShown()) {
                hide();
            } else {
                show();
            }
        } else {
            if (ll_bottom.isShown()) {
                hide();
            } else {
                show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 开始会议
     */
    public void startSession(ConnectionParams connectionParams) {
        // Cancelling this progress dialog calls exit(), so the user gets the same leave
        // confirmation as the back button.
        showProgress(progressCancel);
        connection = new Connection(connectionParams,consultantVideoView,this,listenerObject);
        connection.start(whiteboardContainer, tutorMeetInit);
        name = connectionParams.cname;
        clientSn = connectionParams.userSn;
        consultantVideoView.setVisibility(View.VISIBLE);
        tv_load.setVisibility(View.GONE);
        rl_over.setVisibility(View.GONE);
        // Tablets scale the whiteboard by the full screen density and phones by half of it. For
        // example, a phone with density 3.0 gets a scale of 1.5.
        if (isTabletDevice()){
            whiteboardContainer.setScale(getResources().getDisplayMetrics().density);
        }else{
            whiteboardContainer.setScale(getResources().getDisplayMetrics().density/2.0f);
        }

        isConnection = true;
        // userType 8 marks this session as a lobby session through the public field.
        if (connectionParams.userType == 8) {
            isLobbySession = true;
        }
    }

    /**
     * In playback the message is added to the inline list, which scrolls to the last row. In live
     * mode it goes to the chat dialog and adds one to the unread badge, or clears the badge if the
     * dialog is open.
     */
    @Override
    public void chatChange(final Utils.ChatMessage chatMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isPlayBack) {
                    chatAdapter.addData(chatMessage);
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                } else {
                    mChatDataListener.addData(chatMessage);
                    showChatBadge(1);
                }
            }
        });
    }

    /**
     * Replaces the whole list instead of adding to it, and changes no badge.
     */
    @Override
    public void chatHistory(final ArrayList<Utils.ChatMessage> chatMessages) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isPlayBack) {
                    chatAdapter.setData(chatMessages);
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                } else {
                    mChatDataListener.setData(chatMessages);
                }
            }
        });
    }

    /**
     * An exception from the IT dialog is caught and logged, so it does not escape the posted
     * runnable.
     */
    @Override
    public void chatChangeFromIT(final Utils.ChatMessage chatMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isPlayBack) {
                        mITDataListener.addItMsg(chatMessage);
                        showITBadge(1);
                    }
                } catch (Exception e) {
                    BugReportManager.getsInstance().i(SessionRoomActivity.class.getSimpleName(),"chatChangeFromIT error: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void helpMsgConfirmFromSrvr(final String msg, final String msgid, final int state) {
        if (state == TutorMeetConstants.HELP_MSG_STATUS_DONE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onNetStatus(String code) {
    }

    @Override
    public void audioVoice(int voice) {
    }

    /**
     * show or hide lecturer's layout
     *
     */
    public void showConsultantLayout() {
        if (!isAnimation) {
            if (!isConsultantLayoutShow) {
                if (!isPlayBack) {
                    if (connection != null) {
                        connection.receiveVideo(true);
                    }
                }
                consultantVideoView.setVisibility(View.VISIBLE);
                tv_load.setVisibility(View.GONE);
                rl_over.setVisibility(View.GONE);
                isConsultantLayoutShow = true;
            } else {
                if (!isPlayBack) {
                    if (connection != null) {
                        connection.receiveVideo(false);
                    }
                }
                consultantVideoView.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
                rl_over.setVisibility(View.VISIBLE);
                isConsultantLayoutShow = false;
            }
        }

    }

    /**
     * The page number arrives zero-based and is shown one-based, so page 0 displays "1".
     */
    @Override
    public void pageNumberChange(final int pageNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isPlayBack) {
                    nowPageTextView.setText((pageNumber + 1) + "");
                }
            }
        });
    }

    /**
     * The total arrives as a count and is shown unchanged.
     */
    @Override
    public void updateTotalPageNumber(final int totalPageNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isPlayBack) {
                    allPageTextView.setText(totalPageNumber + "");
                }
            }
        });
    }

    /**
     * The base class handles the exit first, and then the connection is closed before the activity
     * finishes.
     */
    @Override
    public void exitSession() {
        super.exitSession();
        closeConnection();
        finish();
    }

    /**
     * Playback finishes at once with no confirmation. Live sessions ask first, and the shared
     * listener (confirm) sets isFinish, closes the connection, dismisses the dialog and finishes.
     * Demo and cloud-course sessions always get the plain confirm or cancel dialog.
     */
    public void exit() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinish = true;
                closeConnection();
                DialogUtils.dismissDialog();
                finish();
            }
        };
        if (isPlayBack) {
            DialogUtils.dismissDialog();
            isFinish = true;
            finish();
        } else {
            if (!isDemo) {
                if (isCloudCourse) {
                    showConfirmDialog(SessionRoomActivity.this, getString(R.string.alertTitle), getString(R.string.D01Msg01), getString(R.string.D01Msg01_YES), listener, getString(R.string.D01Msg01_NO), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.dismissDialog();
                        }
                    });

                } else {
                    // sessionEndDateTS is compared with currentTimeMillis, so it is epoch
                    // milliseconds. Once the session's end has passed, the second button opens the
                    // evaluation instead of cancelling.
                    if (System.currentTimeMillis() > sessionEndDateTS) {
                        showConfirmDialog(SessionRoomActivity.this, getString(R.string.alertTitle), getString(R.string.D01Msg05), getString(R.string.D01Msg01_YES), listener, getString(R.string.sessionroom_evaluation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startEvaluation();
                            }
                        });
                    } else {
                        showConfirmDialog(SessionRoomActivity.this, getString(R.string.alertTitle), getString(R.string.D01Msg01), getString(R.string.D01Msg01_YES), listener, getString(R.string.D01Msg01_NO), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismissDialog();
                            }
                        });
                    }
                }

            } else {
                showConfirmDialog(SessionRoomActivity.this, getString(R.string.alertTitle), getString(R.string.D01Msg01), getString(R.string.D01Msg01_YES), listener, getString(R.string.D01Msg01_NO), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog();
                    }
                });
            }
        }
    }

    /**
     * override for user exit demo or real.
     */
    protected void startEvaluation() {
    }

    /**
     * The back key goes through exit(), so live users must confirm before leaving.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Wires the seek bar and the play button, then starts PlaybackConnection with the clock start
     * minute and the same whiteboard scale rule as live mode. progressCancel lets the user leave
     * while the recording loads.
     */
    private void playBackStart() {
        showProgress(progressCancel);
        playbackSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Seeking works only online and with a connection. The chat list is cleared, and
            // userSeek stores the new position because updateTimer adds it to every later timer
            // report. Clearing isSeek lets timer updates move the bar again.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (RenroNexUtils.isInternetConnect(SessionRoomActivity.this) && playbackConnection != null) {
                    isSeek = false;
                    chatAdapter.clearData();
                    userSeek = seekBar.getProgress();
                    playbackConnection.seek(seekBar.getProgress());
                    onPausePlaySoundFromSrvr();
                    if (!isPlayBack) {
                        mChatDataListener.clearData();
                        dismissChatBV();
                    }
                }
            }

            // Setting isSeek stops updateTimer from fighting the user's drag. When offline, an
            // exception alert is shown instead of the progress dialog.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (RenroNexUtils.isInternetConnect(SessionRoomActivity.this)) {
                    isSeek = true;
                    showProgress();
                } else {
                    showExceptionAlertDialog(getString(R.string.exception_finish));
                }
            }

            // The elapsed label follows the thumb. Progress is in seconds, the unit that secToTime
            // expects.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initialTextView.setText(secToTime(progress));
            }
        });
        playOrPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordedPauseOrPLay();
            }
        });
        // The clock start minute defaults to 30 when classStartTime is unset.
        int starttime = 30;
        if (classStartTime != null) {
            // Takes the part after the first ':', so "10:45" gives 45. A value with no ':' throws
            // ArrayIndexOutOfBoundsException, and a non-numeric minute throws
            // NumberFormatException.
            starttime = Integer.parseInt(classStartTime.split(":")[1]);
        }
        connectionParams.clockStartMin = starttime;
        playbackConnection = new PlaybackConnection(connectionParams, consultantVideoView, getApplicationContext(),listenerObject);
        if (isTabletDevice()){
            whiteboardContainer.setScale(getResources().getDisplayMetrics().density);
        }else{
            whiteboardContainer.setScale(getResources().getDisplayMetrics().density/2.0f);
        }
        playbackConnection.start(whiteboardContainer, tutorMeetInit);
    }

    /**
     * recorded play pause
     */
    public void recordedPauseOrPLay() {
        if (playbackConnection != null) {
            if (!isPause) {
                playOrPauseButton.setImageResource(R.drawable.videotape_playoff);
                playbackConnection.pause();
                isPause = true;
                onPausePlaySoundFromSrvr();
            } else {
                playOrPauseButton.setImageResource(R.drawable.videotape_playon);
                playbackConnection.resume();
                isPause = false;
                onResumePlaySoundFromSrvr();
            }
        }
    }

    /**
     * The bar's length is the stream length minus the start gap, cut to whole seconds. For
     * example, 3725.8 minus 120.0 is 3605.8, so the max becomes 3605 and the label shows
     * "01:00:05". The gap is read when the runnable runs, so a gap set before then is used.
     */
    @Override
    public void setStreamLength(final double streamLength) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Double temp = streamLength - sessionStartTimeGap;
                if (isPlayBack) {
                    timeTextView.setText(secToTime(temp.intValue()));
                    playbackSeekBar.setMax(temp.intValue());
                }
            }
        });
    }

    @Override
    public void setSessionStartTimeGap(double sessionStartTimeGap) {
        this.sessionStartTimeGap = sessionStartTimeGap;
    }

    /**
     * isReady is set at once, and the view changes are posted. While not ready, the playback seek
     * bar is disabled. Once ready, the progress dialog and cover are removed, the video is shown,
     * and seeking is enabled again.
     */
    @Override
    public void isLoadingFinish(final boolean ready) {
        LogUtil.d(TAG, "isLoadingFinish:" + ready);
        this.isReady = ready;
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isPlayBack) {
                        playbackSeekBar.setEnabled(false);
                    }
                }
            });
        } else if (ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "isLoadingFinish: dismissProgress");
                    dismissProgress();
                    tv_load.setVisibility(View.GONE);
                    rl_over.setVisibility(View.GONE);
                    consultantVideoView.setVisibility(View.VISIBLE);
                    if (isPlayBack) {
                        playbackSeekBar.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Offset in seconds from the last seek. It is 0 until the user seeks.
     */
    private int userSeek = 0;

    public int getUserSeek() {
        return userSeek;
    }

    /**
     * The reported time is added to userSeek, so after a seek to 600 a report of 5 puts the bar at
     * 605. Reports are dropped while the user is dragging.
     */
    @Override
    public void updateTimer(final int time) {
        if (!isSeek) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isPlayBack) {
                        playbackSeekBar.setProgress(time + userSeek);
                    }
                }
            });
        }
    }

    /**
     * The caller builds the intent, and it must carry the "connectionParams" extra that onCreate
     * reads.
     */
    public static void startSessionActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The seconds are treated as milliseconds from the epoch and formatted in UTC, so the local
     * time zone cannot shift the hours. For example, 3725 gives "01:02:05".
     */
    public String secToTime(int time) {
        Date date = new Date(time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String strs = simpleDateFormat.format(date);
        return strs;
    }

    @Override
    public void updateConsultantName(String name) {

    }


    /**
     * Cancelling a progress dialog leads to exit(). In playback that means finishing, and live it
     * means the confirmation dialog.
     */
    DialogInterface.OnCancelListener progressCancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            exit();
        }
    };

    /**
     * Posted so the connection is muted and isMute updated on the handler's thread.
     */
    @Override
    public void mute() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "mute");
                connection.mute();
                isMute = true;
            }
        });

    }

    @Override
    public void unmute() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "unmute");
                connection.unmute();
                isMute = false;
            }
        });
    }

    /**
     * A lock mutes, and an unlock unmutes. Each checks the connection first. The unmute is posted
     * twice, so it runs only after anything queued between the two posts.
     */
    @Override
    public void isLockMic(boolean isLockMic) {
        if (isLockMic) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection != null) {
                        connection.mute();
                    }
                    isMute = true;
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (connection != null) {
                                connection.unmute();
                            }
                            isMute = false;
                        }
                    });
                }
            });
        }
    }

    /**
     * The title bar always hides. The bottom bar is the playback control in playback and the tool
     * row in live mode. Unlike show(), this leaves the auto-hide timer alone.
     */
    private void hide() {
        toolHide();
        if (isPlayBack) {
            controlHide();
        } else {
            bottomToolHide();
        }
    }

    /**
     * clearAnimation cancels a slide still in progress before a new one starts. The bar is set
     * GONE only when the animation ends. sessionLayout stops taking clicks during the slide so a
     * tap cannot start the opposite slide. Afterwards the logo shows, and the page indicator shows
     * unless portraitHideAll is set.
     */
    private void bottomToolHide() {
        ll_bottom.clearAnimation();
        if (ll_bottom.isShown()) {
            Animation hiddenAction = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            hiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sessionLayout.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sessionLayout.setClickable(true);
                    ll_bottom.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                    if (!portraitHideAll) {
                        ll_page.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_bottom.startAnimation(hiddenAction);
        }
    }

    /**
     * Same steps as bottomToolHide for the playback control bar, without the logo and page
     * indicator.
     */
    private void controlHide() {
        playBackControl.clearAnimation();
        if (playBackControl.isShown()) {
            Animation hiddenAction = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            hiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sessionLayout.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sessionLayout.setClickable(true);
                    playBackControl.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            playBackControl.startAnimation(hiddenAction);
        }
    }


    /**
     * The title bar slides up and is set GONE at the end. Clicks on sessionLayout are not blocked
     * during this slide.
     */
    private void toolHide() {
        rl_title.clearAnimation();
        if (rl_title.isShown()) {
            Animation hiddenAction = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
            hiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_title.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rl_title.startAnimation(hiddenAction);
        }
    }

    /**
     * A confirmed single tap on sessionLayout toggles the toolbars.
     */
    @Override
    public void onSingleTapConfirmed() {
        showOrHide();
    }

    /**
     * Showing always restarts the five-second auto-hide countdown through delayTool.
     */
    private void show() {
        toolShow();
        if (isPlayBack) {
            controlShow();
        } else {
            bottomToolShow();
        }
        delayTool();
    }

    /**
     * The page indicator becomes INVISIBLE instead of GONE, so it keeps its space while the tool
     * row covers it.
     */
    private void bottomToolShow() {
        ll_bottom.clearAnimation();
        if (!ll_bottom.isShown()) {
            Animation showAction = AnimationUtils.loadAnimation(this, R.anim.option_enter_from_bottom);
            showAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sessionLayout.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sessionLayout.setClickable(true);
                    ll_bottom.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                    ll_page.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_bottom.startAnimation(showAction);
        }
    }

    /**
     * Mirror of controlHide. The playback bar becomes VISIBLE when the slide ends.
     */
    private void controlShow() {
        playBackControl.clearAnimation();
        if (!playBackControl.isShown()) {
            Animation showAction = AnimationUtils.loadAnimation(this, R.anim.option_enter_from_bottom);
            showAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sessionLayout.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sessionLayout.setClickable(true);
                    playBackControl.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            playBackControl.startAnimation(showAction);
        }
    }


    /**
     * The title bar slides in from the top and becomes VISIBLE when the animation ends.
     */
    private void toolShow() {
        rl_title.clearAnimation();
        if (!rl_title.isShown()) {
            Animation showAction = AnimationUtils.loadAnimation(this, R.anim.option_enter_from_top);
            showAction.setAnimationListener(new Animation.AnimationListener() {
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
            rl_title.startAnimation(showAction);
        }
    }

    /**
     * Removes the queued auto-hide so hide() cannot run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMyHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the current configuration, so it reflects the orientation at the moment of the call.
     */
    public boolean isLandscrape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True only while the dialog exists and is showing. It is false before the first show and
     * after dismissal. The two methods below follow the same rule.
     */
    public boolean memberFragmentShow() {
        return memberDialogFragment != null && memberDialogFragment.getDialog() != null && memberDialogFragment.getDialog().isShowing();
    }

    public boolean chatFragmentShow() {
        return mChatDialogFragment != null && mChatDialogFragment.getDialog() != null && mChatDialogFragment.getDialog().isShowing();
    }

    public boolean itFragmentShow() {
        return mITHelpDialogFragment != null && mITHelpDialogFragment.getDialog() != null && mITHelpDialogFragment.getDialog().isShowing();
    }

    /**
     * Movement is measured from raw screen coordinates, which do not change as the view moves, and
     * the new position is clamped inside the container. For example, in a 1280-wide container a
     * 320-wide view at x 900 dragged 100 px right would reach 1000, but is clamped to 960. The
     * zero-length animator applies x and y at once. Returning false lets clicks through.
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
                    float dx = lastX - event.getRawX();
                    float dy = lastY - event.getRawY();
                    float finalY = consultantLayout.getY() - dy;
                    float finalX = consultantLayout.getX() - dx;
                    if (finalY < 0) {
                        finalY = 0;
                    } else if (finalY > containerHeight - consultantLayout.getHeight()) {
                        finalY = containerHeight - consultantLayout.getHeight();
                    }
                    if (finalX < 0) {
                        finalX = 0;
                    } else if (finalX > containerWidth - consultantLayout.getWidth()) {
                        finalX = containerWidth - consultantLayout.getWidth();
                    }
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(consultantLayout, "y", consultantLayout.getY(), finalY);
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(consultantLayout, "x", consultantLayout.getX(), finalX);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorX, animatorY);
                    animatorSet.setDuration(0);
                    animatorSet.start();
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
            }
            return false;
        }
    }

    /**
     * The first tap only records the click. A second tap that isDoubleClick reports as a quick
     * repeat snaps the video back to its laid-out position.
     */
    private class VideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                consultantLayout.setX(firstX);
                consultantLayout.setY(firstY);
            }
        }
    }

    /**
     * Empty messages and messages sent with no connection are dropped. The base class does the
     * actual sending.
     */
    @Override
    public void sendMsg(String msg) {
        if(connection != null&&msg.length()>0){
            super.sendMsg(msg);
        }
    }

    /**
     * Forwarded only while a connection exists; otherwise it is dropped.
     */
    @Override
    public void sendTalkToConsultant(String index, String msg) {
        if(connection!=null){
            connection.sendTalkToConsultant(index,msg);
        }
    }

    /**
     * Empty IT messages and those sent with no connection are dropped.
     */
    @Override
    public void sendITMsg(String msg) {
        if(connection != null&&msg.length()>0){
            connection.sendTalkToIT(msg);
        }
    }

    /**
     * Forwarded only while a connection exists.
     */
    @Override
    public void sendHelpMsgData(int category, String helpMsg) {
        if(connection != null){
            connection.sendHelpMsgData(category,helpMsg);
        }
    }

    /**
     * Returns false when connectionParams is null. Otherwise the flag is turned into text and
     * checked for "Y" or "true".
     */
    public boolean isLobbySession() {
        boolean isLobby = false;
        if (connectionParams != null) {
            String sessionLobbyStr = String.valueOf(connectionParams.lobbySession);
            if(sessionLobbyStr.equals("Y")||sessionLobbyStr.equals("true")){
                isLobby = true;
            }
        }
        return isLobby;
    }

    /**
     * While the chat dialog is open, new messages clear the count instead of adding to it.
     * Otherwise num is added, and the badge shows once the count reaches 1. At 99 or more the
     * badge_99 string replaces the number, so 98 plus 1 shows badge_99. Passing 0 only redisplays
     * the current count.
     */
    public void showChatBadge(int num) {
        if (chatFragmentShow()) {
            dismissChatBV();
        } else {
            chatNoticeCount += num;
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

    /**
     * Same rules as showChatBadge, for IT-help messages and helpBadgeView.
     */
    public void showITBadge(int num) {
        if (itFragmentShow()) {
            dissmissITBV();
        } else {
            itNoticeCount += num;
            if (itNoticeCount >= 1) {
                if (itNoticeCount >= 99) {
                    helpBadgeView.setText(getResources().getString(R.string.badge_99));
                } else {
                    helpBadgeView.setText(String.valueOf(itNoticeCount));
                }
                helpBadgeView.setBadgePosition(2);
                helpBadgeView.show();
            }
        }
    }

    /**
     * The count is reset even when the badge is not showing, so the next message starts again at
     * 1.
     */
    public void dissmissITBV() {
        itNoticeCount = 0;
        if (helpBadgeView.isShown()) {
            helpBadgeView.hide();
        }
    }

    public void dismissChatBV() {
        chatNoticeCount = 0;
        if (chatBadgeView.isShown()) {
            chatBadgeView.hide();
        }
    }

    /**
     * When a cohost or coordinator joins a session that is not a lobby session and a connection
     * exists, the microphone gain is set to 5 and the microphone is unmuted through the posted
     * unmute().
     */
    @Override
    public void onUserIn(String publishName, String role ,VideoView videoView) {
        if(role.equals(TutorMeetConstants.ROLE_COHOST)||role.equals(TutorMeetConstants.ROLE_COORDINATOR)){
            if(connection!=null) {
                if(connectionParams==null){
                    return;
                }
                if (!connectionParams.lobbySession) {
                    connection.setMicrophoneGain(5);
                    unmute();
                }
            }
        }
    }

}
