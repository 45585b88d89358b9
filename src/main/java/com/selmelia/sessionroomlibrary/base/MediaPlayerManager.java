package com.selmelia.sessionroomlibrary.base;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one sound the server asks for (onPlaySoundFromSrvr), from a URL and an offset in ms.
 * Starting a new sound releases the one before.
 */
public class MediaPlayerManager {

    private static final String TAG = "MediaPlayerManager";

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean paused;

    public void start(String url, final long offset) {
        release();
        paused = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.seekTo((int) offset);
                // A pause that came while preparing holds the sound until resume.
                if (!paused) {
                    mp.start();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtil.e(TAG, "start " + url + ": " + e);
            release();
        }
    }

    public void pause() {
        paused = true;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        paused = false;
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
