// Stand-in for the push wrapper library: keeps which reminder channels this device subscribes to and
// answers each update through the listener, on the main thread, as the push server would.
package com.selmelia.getuilibrary;

import android.os.Handler;
import android.os.Looper;

import com.selmelia.getuilibrary.ipush.IUpdateRemindClassListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Channel key -> subscribed. */
    private final Map<String, Boolean> channels = new LinkedHashMap<>();
    private IUpdateRemindClassListener updateRemindClassListener;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUpdateRemindClassListener(IUpdateRemindClassListener listener) {
        updateRemindClassListener = listener;
    }

    /** Subscribes (isActive) or unsubscribes the channels; an empty list is an update that fails. */
    public synchronized void updateAllChannel(ArrayList<String> channelKeys, boolean isActive) {
        final HashMap<String, Boolean> result = new HashMap<>();
        if (channelKeys != null) {
            for (String key : channelKeys) {
                channels.put(key, isActive);
                result.put(key, true);
            }
        }
        // The answer goes to the listener registered when it arrives, as a callback would.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IUpdateRemindClassListener listener;
                synchronized (PushManager.this) {
                    listener = updateRemindClassListener;
                }
                if (listener == null) {
                    return;
                }
                if (result.isEmpty()) {
                    listener.onUpdateFailed();
                } else {
                    listener.onUpdateSuccess(result);
                }
            }
        });
    }

    /** Removes this device's token of the given type (0: all), and with it every subscription. */
    public synchronized void unRegisterClientToken(int type) {
        channels.clear();
    }
}
