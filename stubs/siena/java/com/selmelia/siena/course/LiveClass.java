// Stand-in for the live-class SDK (new room SDK): connects to nothing. Entering reports the room
// entered with the user it was given, and the chat messages sent come back as received, as a room
// server would.
package com.selmelia.siena.course;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.selmelia.siena.UserInfo;
import com.selmelia.siena.wrapper.struct.ChatMessage;
import com.tutormeetplus.whiteboardmodule.WhiteboardContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A live class. Callbacks arrive on the main thread, after the call that caused them. The only
 * member is the user it was created for: no teacher, no video, no material pages.
 */
public class LiveClass {
    /** Role of a user who is neither teacher nor support. */
    private static final String ROLE_STUDENT = "student";

    private final LiveClassAppLayerCallback callback;
    private final UserInfo self;
    /** Where the user's own camera would be shown. */
    private final View selfVideoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Chat of this class, reported again on entering again. */
    private final List<ChatMessage> history = new ArrayList<>();
    private final Map<String, Boolean> participantVideo = new HashMap<>();
    private boolean inRoom;
    private boolean cameraEnable;

    public LiveClass(Context context, LiveClassAppLayerCallback callback, UserInfo userInfo,
                     WhiteboardContainer whiteboardContainer) {
        this.callback = callback;
        this.self = userInfo;
        if (self.role == null) {
            self.role = ROLE_STUDENT;
        }
        selfVideoView = new FrameLayout(context);
    }

    /** Only the video layout would change. */
    public void setVideoViewShape(boolean landscape) {
    }

    /**
     * Enters: entered, the user itself, the number of people, then the chat so far.
     */
    public void enter() {
        inRoom = true;
        final List<ChatMessage> chatSoFar = new ArrayList<>(history);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onEnter();
                callback.onUserEnter(self, selfVideoView);
                callback.onPeopleCount(1);
                if (!chatSoFar.isEmpty()) {
                    callback.onChatMessage(chatSoFar);
                }
            }
        });
    }

    /**
     * Leaves for the given reason (SienaConfig.LEAVE_TYPE_*); reports onLeave.
     */
    public void leave(String type) {
        inRoom = false;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLeave();
            }
        });
    }

    /** Leaves if inside, then enters again. */
    public void reload() {
        if (inRoom) {
            leave(null);
        }
        enter();
    }

    /** No teacher video plays, so none fails and there is nothing to reload. */
    public void reloadPlayVideo() {
    }

    /** No material is loaded, so there are no pages to turn. */
    public void gotoPrePage() {
    }

    public void gotoNextPage() {
    }

    public void setCameraEnable(UserInfo userInfo, boolean enable, String who) {
        cameraEnable = enable;
    }

    public boolean getCameraEnable() {
        return cameraEnable;
    }

    /** There is no microphone stream; the settings below would go to the device or server. */
    public void setMicrophoneMute(UserInfo userInfo, boolean mute, String who) {
    }

    public void setMicrophoneEnable(UserInfo userInfo, boolean enable, String who) {
    }

    public void rejectParticipantMicrophoneControl(UserInfo userInfo, boolean on, String who) {
    }

    public boolean getParticipantVideoEnable(UserInfo userInfo) {
        Boolean enable = participantVideo.get(userInfo.userId);
        return enable == null || enable;
    }

    public void setParticipantVideoEnable(UserInfo userInfo, UserInfo operatorInfo, boolean enable, String helpSn) {
        participantVideo.put(userInfo.userId, enable);
    }

    public void setParticipantAudioEnable(UserInfo userInfo, UserInfo operatorInfo, boolean enable, String helpSn) {
    }

    public void setParticipantVolumeLevel(UserInfo userInfo, UserInfo operatorInfo, int level, String helpSn) {
    }

    public void setGlobalVolumeLevel(UserInfo userInfo, int level, String helpSn) {
    }

    public void setWhiteboardEnable(UserInfo userInfo, boolean enable, String helpSn) {
    }

    public void setChatEnable(UserInfo userInfo, boolean enable, String helpSn) {
    }

    /**
     * Sends a line to everyone; false when it was not sent (not in the room).
     */
    public boolean sendChatMessage(String msg) {
        return send(msg, null);
    }

    /**
     * Sends a ready-made message (help item id) to the consultant.
     */
    public boolean sendMessageToConsultant(String id, String msg) {
        ChatMessage.Resource resource = new ChatMessage.Resource();
        resource.type = "TO_CONSULTANT";
        resource.id = id;
        return send(msg, resource);
    }

    public UserInfo getSelfInfo() {
        return self;
    }

    /**
     * The server hands a sent message back to everyone, the sender included.
     */
    private boolean send(String text, ChatMessage.Resource resource) {
        if (!inRoom) {
            return false;
        }
        ChatMessage message = new ChatMessage();
        message.role = self.role;
        message.sender = self.userId;
        message.timestamp = System.currentTimeMillis();
        message.msg = new ChatMessage.Msg();
        message.msg.content = text;
        message.msg.type = "TEXT";
        message.resource = resource;
        history.add(message);
        final List<ChatMessage> received = new ArrayList<>();
        received.add(message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onChatMessage(received);
            }
        });
        return true;
    }
}
