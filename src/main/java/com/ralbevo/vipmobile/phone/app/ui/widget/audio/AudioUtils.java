/*
 * Wraps one application-wide MediaPlayer in a lazily created singleton, so every voice message
 * plays through the same player. Each play call resets the player first, which stops any earlier
 * clip before the new source is loaded. A completion listener resets it again when the clip ends.
 * playVoice prepares asynchronously and starts in the prepared callback, while playAutoVoice
 * prepares on the calling thread and starts at once.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.MobileApplication;

import java.io.File;

public class AudioUtils {
    private static AudioUtils mAudioUtils;
    private MediaPlayer mMediaPlayer;
    private Context mContext;

    private AudioUtils(Context context) {
        this.mContext = context;
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
    }

    /**
     * It is created on the first call with the application context, and the static reference keeps
     * the player alive across views.
     */
    public static AudioUtils getInstance() {
        if (mAudioUtils == null) {
            mAudioUtils = new AudioUtils(MobileApplication.getApplication());
        }
        return mAudioUtils;
    }

    //开始播放语音
    public void playVoice(Message message, AudioPlayView listener) {
        // Requires a non-empty local path and plays that file; preparation runs asynchronously
        // and playback starts once the source is ready.
        if (message == null || TextUtils.isEmpty(message.getLocalPath())) {
            return;
        }
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(message.getLocalPath());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();
            // Resetting returns the player to idle, so the next reset and setDataSource call
            // starts from a known state.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mMediaPlayer.reset();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.reset();
        }
    }

    //开始播放语音,本地路径为空时先下载
    public void playAutoVoice(Message message) {
        if (message != null) {
            // The guard tests localPath, but the source comes from amrPath, so callers set amrPath
            // first. Any exception from a bad source is printed and swallowed.
            if (!TextUtils.isEmpty(message.getLocalPath())) {
                try {
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(message.getAmrPath());
                    // prepare blocks the calling thread until the file is ready.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mMediaPlayer.reset();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadAudioResource(message);
            }
        }
    }

    private void loadAudioResource(final Message message) {
        // Downloads only when the message has text content. Success does nothing here, so this
        // path does not start playback; failure clears the pending-play flag.
        if (!TextUtils.isEmpty(message.getContent())) {
            FileLoader.downLoadFile(message.getResouceUrl(), new FileLoader.DownLoadFileListener() {
                @Override
                public void onDownLoadFailed(File file) {
                    message.setPlayAudio(false);
                }

                @Override
                public void onDownLoadCompleted(File file) {
                }
            });
        }
    }
}
