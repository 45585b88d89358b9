// Stand-in for the live-class SDK (old room module): connects to nothing. Joining reports the room
// as connected and ready, and the messages sent come back as received, as a room server would.
package com.selmelia.sessionroommodule;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.selmelia.whiteboardmodule.WhiteboardContainer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A live room. Callbacks arrive on the main thread, after the call that caused them. Nobody else is
 * in the room: no remote streams, no teacher, no material pages.
 */
public class Connection {
    public static boolean DEBUG = false;

    private static final String VERSION = "stand-in";

    private final ConnectionParams params;
    private final Context context;
    private final ListenerObject listeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Chat of this room, reported again as the history when the connection starts again. */
    private final ArrayList<Utils.ChatMessage> history = new ArrayList<>();
    private final ArrayList<NetStreamItem> netStreamItems = new ArrayList<>();
    private boolean joined;
    private int microphoneGain = 5;

    /**
     * A remote user's stream as shown in the member list.
     */
    public static class NetStreamItem {
        public Object netStream;
        public String publishName;
        String displayName;
        int volumeLevel;

        public int getVolumeLevel() {
            return volumeLevel;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    public Connection(ConnectionParams params, VideoView videoView, Context context, ListenerObject listeners) {
        this.params = params;
        this.context = context;
        this.listeners = listeners;
    }

    public static String readVersion() {
        return VERSION;
    }

    /**
     * Joins: connected (NotifyMsg 0), the chat so far, then the stream ready.
     */
    public void start(WhiteboardContainer whiteboardContainer, TutorMeetInit tutorMeetInit) {
        joined = true;
        final ArrayList<Utils.ChatMessage> chatSoFar = new ArrayList<>(history);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.remoteControlInterface != null) {
                    listeners.remoteControlInterface.NotifyMsg(0);
                }
                if (listeners.chatMsgChangeListener != null) {
                    listeners.chatMsgChangeListener.chatHistory(chatSoFar);
                }
                if (listeners.publishInterface != null) {
                    listeners.publishInterface.isLoadingFinish(true);
                }
            }
        });
    }

    /**
     * Leaves the room; nothing more is reported. The reason is not used.
     */
    public void close(int reason) {
        joined = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** No media is received, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** There is no microphone stream to mute. */
    public void mute() {
    }

    public void unmute() {
    }

    public void receiveVideo(boolean receive) {
    }

    /** No material is loaded, so there are no pages to turn. */
    public void gotoPrePage() {
    }

    public void gotoNextPage() {
    }

    public void sendMessage(String msg) {
        echo(msg, false);
    }

    public void sendTalkToConsultant(String id, String msg) {
        echo(msg, false);
    }

    public void sendTalkToIT(String msg) {
        echo(msg, true);
    }

    /** No support desk is there to answer. */
    public void sendHelpMsgData(int category, String helpMsg) {
    }

    public void setMicrophoneGain(int gain) {
        microphoneGain = gain;
    }

    public int getMicrophoneGain() {
        return microphoneGain;
    }

    public void setUserVolumeGain(String publishName, int gain) {
        for (NetStreamItem item : netStreamItems) {
            if (item.publishName.equals(publishName)) {
                item.volumeLevel = gain;
            }
        }
    }

    public ArrayList<NetStreamItem> getNetStreamItems() {
        return netStreamItems;
    }

    public boolean checkWireHeadsetConnected() {
        return audioManager().isWiredHeadsetOn();
    }

    public boolean checkBluetoothHeadsetConnected() {
        AudioManager audioManager = audioManager();
        return audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
    }

    private AudioManager audioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The server hands a sent line back to everyone, the sender included, under the sender's name.
     */
    private void echo(String msg, final boolean toIT) {
        if (!joined) {
            return;
        }
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        final Utils.ChatMessage message = new Utils().new ChatMessage(params.cname, time, msg, "");
        if (!toIT) {
            history.add(message);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.chatMsgChangeListener == null) {
                    return;
                }
                if (toIT) {
                    listeners.chatMsgChangeListener.chatChangeFromIT(message);
                } else {
                    listeners.chatMsgChangeListener.chatChange(message);
                }
            }
        });
    }
}
