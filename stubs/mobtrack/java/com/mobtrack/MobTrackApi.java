// Stand-in for the MobTrack SDK: sends no tracking; it gives this installation a device id (made once,
// kept in its preferences) and answers getDeviceIdTask with it on the main thread.
package com.mobtrack;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mobtrack.data.DeviceData;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;

import java.util.UUID;

/**
 * getDeviceIdTask reads device_id from the mobtrack preferences, storing a random UUID the first
 * time, then posts it to the listener on the main looper as task 0.
 */
public class MobTrackApi {
    private static MobTrackApi instance;

    private final Context context;

    private MobTrackApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MobTrackApi getInstance(Context context) {
        if (instance == null) {
            instance = new MobTrackApi(context);
        }
        return instance;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public void setHostType(int hostType) {
    }

    public void setBrand(String brandId) {
    }

    public void setUploadMsgLevel(int level) {
    }

    public void setUiStyle(int uiStyle) {
    }

    public void isShowLog(boolean show) {
    }

    public void sessionStart(Context context) {
    }

    public void sessionStop(Context context) {
    }

    public void getDeviceIdTask(final TaskListener listener) {
        final DeviceData data = new DeviceData(deviceId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTaskSuccess(0, data, new StatusCode(context));
            }
        });
    }

    private synchronized String deviceId() {
        SharedPreferences sp = context.getSharedPreferences("mobtrack", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
