// Stand-in for the live-class SDK (old room module): connects to nothing. A playback plays a silent
// recording of fixed length: it reports the length, then the position every second, and stops at
// the end.
package com.selmelia.sessionroommodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selmelia.whiteboardmodule.WhiteboardContainer;

public class Playback {

    /**
     * Progress of a recording. updateTimer gives the seconds played since the last seek.
     */
    public interface PlaybackInterface {
        void setStreamLength(double streamLength);

        void setSessionStartTimeGap(double sessionStartTimeGap);

        void updateTimer(int time);
    }

    public static class PlaybackConnection {
        public static boolean DEBUG = false;

        /** Length of the stand-in recording, in seconds: one class. */
        private static final int STREAM_LENGTH = 30 * 60;

        private final ListenerObject listeners;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean started;
        private boolean paused;
        private int seekPosition;
        private int played;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (seekPosition + played >= STREAM_LENGTH) {
                    return;
                }
                played++;
                if (listeners.playbackInterface != null) {
                    listeners.playbackInterface.updateTimer(played);
                }
                handler.postDelayed(this, 1000);
            }
        };

        public PlaybackConnection(ConnectionParams params, VideoView videoView, Context context, ListenerObject listeners) {
            this.listeners = listeners;
        }

        /**
         * Loads: the start gap and the length, then ready, then the position every second.
         */
        public void start(WhiteboardContainer whiteboardContainer, TutorMeetInit tutorMeetInit) {
            started = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.playbackInterface != null) {
                        listeners.playbackInterface.setSessionStartTimeGap(0);
                        listeners.playbackInterface.setStreamLength(STREAM_LENGTH);
                    }
                }
            });
            ready();
        }

        public void pause() {
            paused = true;
            handler.removeCallbacks(tick);
        }

        public void resume() {
            paused = false;
            handler.removeCallbacks(tick);
            if (started) {
                handler.postDelayed(tick, 1000);
            }
        }

        /**
         * Moves to second position: loading, then ready again, and the timer counts from 0.
         */
        public void seek(int position) {
            handler.removeCallbacks(tick);
            seekPosition = Math.min(Math.max(position, 0), STREAM_LENGTH);
            played = 0;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.publishInterface != null) {
                        listeners.publishInterface.isLoadingFinish(false);
                    }
                }
            });
            ready();
        }

        public void close() {
            started = false;
            handler.removeCallbacksAndMessages(null);
        }

        private void ready() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.publishInterface != null) {
                        listeners.publishInterface.isLoadingFinish(true);
                    }
                    handler.removeCallbacks(tick);
                    if (!paused) {
                        handler.postDelayed(tick, 1000);
                    }
                }
            });
        }
    }
}
