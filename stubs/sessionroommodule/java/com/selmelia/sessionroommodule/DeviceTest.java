// Stand-in for the live-class SDK (old room module): connects to nothing. The audio test records
// the microphone into a file and plays it back with the platform's recorder and player.
package com.selmelia.sessionroommodule;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class DeviceTest {

    public interface TestResultInterface {
        void recordFinish();

        void playFinish();

        /** Loudness while recording: the recorder's max amplitude (0..32767). */
        void audioVolume(int volume);
    }

    public static class AudioTest {
        private static final int VOLUME_INTERVAL = 100;

        private final String filePath;
        private final TestResultInterface result;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private MediaRecorder recorder;
        private MediaPlayer player;

        private final Runnable volume = new Runnable() {
            @Override
            public void run() {
                if (recorder != null) {
                    result.audioVolume(recorder.getMaxAmplitude());
                    handler.postDelayed(this, VOLUME_INTERVAL);
                }
            }
        };

        public AudioTest(String filePath, TestResultInterface result) {
            this.filePath = filePath;
            this.result = result;
        }

        public void startRecord() {
            stopRecord();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            try {
                recorder.prepare();
                recorder.start();
                handler.post(volume);
            } catch (IOException e) {
                recorder.release();
                recorder = null;
            }
        }

        public void stopRecord() {
            if (recorder == null) {
                return;
            }
            handler.removeCallbacks(volume);
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet
            }
            recorder.release();
            recorder = null;
            result.recordFinish();
        }

        public void startPlay() {
            stopPlay();
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    result.playFinish();
                }
            });
            try {
                player.setDataSource(filePath);
                player.prepare();
                player.start();
            } catch (IOException e) {
                player.release();
                player = null;
            }
        }

        public void stopPlay() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
