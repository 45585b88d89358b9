/*
 * Plays one audio URL at a time through a single reused MediaPlayer, preferring a locally
 * downloaded copy found by Mp3DownLoader. start resets the player, installs prepared, completion
 * and error listeners, and prepares asynchronously. Once prepared, playback starts and a
 * main-looper handler reports position and duration to the listener every second, for as long as
 * the widget, the listener and the player all exist. STATE tracks playing versus stopped on its
 * own, apart from MediaPlayer's internal state; release or destory discards the player, and a
 * later start creates a new one.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbevo.androidcore.utils.TraceLog;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * ! 单词音频播放器  专用.
 */
public class MediaPlayerWidget {

    /**
     * Return codes of start.
     */
    public static final int NOT_STARTED = 20;
    public static final int STARTED = 19;
    private static final int STATUS_PLAYING = 17;
    private static final int STATUS_STOP = 18;
    /**
     * Becomes STATUS_PLAYING when preparation is requested, before audio actually starts;
     * completion, error, reset and release set it back to STATUS_STOP.
     */
    private int STATE = STATUS_STOP;

    private MediaPlayer mediaPlayer;
    private OnMp3PlayListener onMp3PlayListener;
    private GetPostionHandler getPostionHandler;
    public static final int PLAY_POSTION = 85;
    public static final int PLAY_DELAY = 1000;

    /**
     * 播放音频地址.
     *
     * @param absoluteUrl mp3地址
     */
    public int start(String absoluteUrl) {

        TraceLog.i(absoluteUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // MediaPlayer accepts a data source only in the idle state, which reset() returns it to.
        reset();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                // Starts the once-per-second position reports.
                getCurrentPostion();
                TraceLog.i();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                STATE = STATUS_STOP;
                if (onMp3PlayListener != null) {
                    onMp3PlayListener.onCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                STATE = STATUS_STOP;
                if (onMp3PlayListener != null) {
                    onMp3PlayListener.onError();
                }
                // Returning false makes MediaPlayer also call the completion listener, so onError
                // can be followed by onCompletion.
                return false;
            }
        });
        // Returns an empty string when no local file exists, in which case the remote URL is used.
        String formatUrl = Mp3DownLoader.getFileFromLoacal(absoluteUrl);//先从本地获取url

        if (TextUtils.isEmpty(formatUrl)) {
            formatUrl = absoluteUrl;
        }
        Boolean e = false;
        try {
            TraceLog.i("setDataSource" + formatUrl);
            mediaPlayer.setDataSource(formatUrl);
        } catch (IOException e1) {
            e1.printStackTrace();
            e = true;
        }
        // Retries with the original URL after an IOException; when no local copy existed this
        // repeats the same URL. Only IOException is caught.
        if (e) {
            try {
                TraceLog.i("setDataSource" + formatUrl);
                mediaPlayer.setDataSource(absoluteUrl);
            } catch (IOException e1) {
                e1.printStackTrace();
                return NOT_STARTED;
            }
        }
        STATE = STATUS_PLAYING;
        mediaPlayer.prepareAsync();
        return STARTED;
    }

    /**
     * Also cancels a pending position message. Completion alone does not stop the polling loop; it
     * runs until reset, release, or until the listener is cleared.
     */
    public void reset() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        STATE = STATUS_STOP;
        if (getPostionHandler != null) {
            getPostionHandler.removeMessages(PLAY_POSTION);
        }
    }

    /**
     * Once mediaPlayer is null, the handler's null check ends any further position reports.
     */
    public void release() {
        if (mediaPlayer != null) {

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        STATE = STATUS_STOP;
        if (getPostionHandler != null) {
            getPostionHandler.removeMessages(PLAY_POSTION);
        }
    }

    public boolean isPlaying() {
        return STATE == STATUS_PLAYING;
    }

    public void destory() {
        reset();
        release();
        STATE = STATUS_STOP;
        mediaPlayer = null;
    }

    public void setOnCompletionListener(OnMp3PlayListener onCompletionListener) {
        onMp3PlayListener = onCompletionListener;
    }

    /**
     * Queues one PLAY_POSTION message 1000 ms ahead; the handler queues the next one, which
     * produces a 1 s poll. The handler is created once and reused.
     */
    private void getCurrentPostion() {

        if (getPostionHandler == null) {
            getPostionHandler = new GetPostionHandler(this);
        }
        Message message = getPostionHandler.obtainMessage();
        message.what = PLAY_POSTION;
        getPostionHandler.sendMessageDelayed(message, PLAY_DELAY);
    }

    /**
     * Holds the widget only weakly, so pending messages do not keep it alive; if it has been
     * collected, the loop stops.
     */
    public static class GetPostionHandler extends Handler {
        private WeakReference<MediaPlayerWidget> mediaPlayerWidgetWeakReference;

        public GetPostionHandler(MediaPlayerWidget mediaPlayerWidget) {
            // Bound to the main looper, so listener callbacks run on the UI thread whichever
            // thread called start.
            super(Looper.getMainLooper());
            mediaPlayerWidgetWeakReference = new WeakReference<>(mediaPlayerWidget);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaPlayerWidget mediaPlayerWidget;
            switch (msg.what) {
                case PLAY_POSTION:
                    TraceLog.i();
                    mediaPlayerWidget = mediaPlayerWidgetWeakReference.get();
                    // Reports and reschedules only while the widget, its listener and its player
                    // all exist; if any is missing, the loop ends.
                    if (mediaPlayerWidget != null
                            && mediaPlayerWidget.onMp3PlayListener != null
                            && mediaPlayerWidget.mediaPlayer != null) {
                        mediaPlayerWidget.onMp3PlayListener.onPlayDuration(
                                mediaPlayerWidget.mediaPlayer.getCurrentPosition(),
                                mediaPlayerWidget.mediaPlayer.getDuration()
                        );
                        mediaPlayerWidget.getCurrentPostion();
                    }
                    break;
                default:

                    break;
            }
        }
    }

    public interface OnMp3PlayListener {
        void onCompletion();

        void onError();

        void onPlayDuration(int currentPostion, int totalDuration);
    }
}
