/*
 * Runs a microphone check loop: it records to a file through AudioTest, and the record-finished
 * and play-finished callbacks replay that file for as long as isLooping is set. Volume readings
 * reach the caller's listener from AudioTest's audioVolume callback, scaled so 2000 maps to 0 and
 * 6000 to 1, and a handler runnable can also poll the mediaRecorder field's peak amplitude through
 * a moving average.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import com.selmelia.sessionroommodule.DeviceTest.AudioTest;
import com.selmelia.sessionroommodule.DeviceTest.TestResultInterface;

import java.io.File;

public class MediaRecorderUtils implements TestResultInterface {
    /**
     * Weight of the newest sample; the previous average keeps the other 0.4.
     */
    private static final double EMA_FILTER = 0.6;

    public MediaRecorder mediaRecorder;
    private double mEMA = 0.0;
    private CalculateVolumeListener volumeListener;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    public boolean isLooping;
    private int sampleInterval = 100;
    private String filePath;
    private AudioTest audioTest;
    private final String TAG = "MediaRecorderUtils";

    public interface CalculateVolumeListener {
        void onCalculateVolume(double volume);
    }

    public MediaRecorderUtils(final CalculateVolumeListener volumeListener, final String filePath, int sampleInterval) {
        this.volumeListener = volumeListener;
        this.sampleInterval = sampleInterval;
        this.filePath = filePath;
        isLooping = true;
        audioTest = new AudioTest(filePath,this);
       // Handler() binds to the constructing thread's Looper, so construct this on a thread that
       // has one.
       handler = new Handler();
    }

    public void startRecording() {
        audioTest.startRecord();
    }

    public void stopRecording() {
        audioTest.stopRecord();
    }

    public void startPlaying() {

        // Only re-arms the loop; playback restarts at the next record-finished or play-finished
        // callback.
        isLooping = true;
    }

    public void stopPlaying() {

        isLooping = false;
        try {
            audioTest.stopPlay();
        }catch ( Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Reports one averaged sample, then reposts itself every sampleInterval milliseconds until
     * removed from the handler.
     */
    private Runnable volumeRunnable = new Runnable() {
        public void run() {
            if (volumeListener!=null)
            volumeListener.onCalculateVolume(getAmplitudeEMA());

            handler.postDelayed(this, sampleInterval);
        }
    };

    public double getAmplitude() {
        if (mediaRecorder != null){
            try {
                // 5400 gives 2.0; a null recorder or a failing call gives 0.
                return (mediaRecorder.getMaxAmplitude() / 2700.0);
            }catch (Exception e){
            return 0 ;
            }
        }

        else
            return 0;
    }

    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        // Starting from 0, two readings of 1.0 give 0.6 then 0.84.
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }

    public void deleteTestFile(){
        File file = new File(filePath);
        file.delete();
    }

    @Override
    public void recordFinish() {
        if (isLooping)
            audioTest.startPlay();
    }

    @Override
    public void playFinish() {
        if (isLooping)
            audioTest.startPlay();
    }

    @Override
    public void audioVolume(int volume) {
        // 4000 maps to 0.5; values under 2000 give negatives.
        if (volumeListener!=null)
        volumeListener.onCalculateVolume((volume-2000.0) / 4000.0);
    }
}
