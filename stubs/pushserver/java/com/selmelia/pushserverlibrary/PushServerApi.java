// Stand-in for the push server library's client: the push server is not to be had, so this keeps the
// registered tokens and their channel subscriptions itself and answers on the main thread, as the server
// would (task 0: register a token, task 1: update channels).
package com.selmelia.pushserverlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selmelia.pushserverlibrary.common.data.PushRegisterResultData;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PushServerApi {
    private static final int TASK_REGISTER = 0;
    private static final int TASK_UPDATE_CHANNEL = 1;
    private static PushServerApi instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** token -> (channel -> subscribed) */
    private final Map<String, Map<String, Boolean>> tokens = new HashMap<>();

    private PushServerApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushServerApi getInstance(Context context) {
        if (instance == null) {
            instance = new PushServerApi(context);
        }
        return instance;
    }

    /** Registers the token of a push service (type "GCM", ...) for the app with appKey. */
    public synchronized void registerClientToken(TaskListener listener, String token, String appKey, String type, int typeId) {
        StatusCode status = new StatusCode(context);
        if (token == null || appKey == null || appKey.isEmpty()) {
            status.exception("token and app key are required");
            fail(listener, TASK_REGISTER, status);
            return;
        }
        if (!tokens.containsKey(token)) {
            tokens.put(token, new HashMap<String, Boolean>());
        }
        succeed(listener, TASK_REGISTER, new PushRegisterResultData(token), status);
    }

    /** Adds (flag 1) or removes (flag 0) the channels of a registered token; the answer maps each to true. */
    public synchronized void updateChannel(TaskListener listener, String token, ArrayList<String> channels, int flag) {
        StatusCode status = new StatusCode(context);
        Map<String, Boolean> subscribed = tokens.get(token);
        if (subscribed == null || channels == null) {
            status.exception("unknown token or no channels");
            fail(listener, TASK_UPDATE_CHANNEL, status);
            return;
        }
        HashMap<String, Boolean> result = new HashMap<>();
        for (String channel : channels) {
            subscribed.put(channel, flag == 1);
            result.put(channel, true);
        }
        succeed(listener, TASK_UPDATE_CHANNEL, result, status);
    }

    private void succeed(final TaskListener listener, final int taskId, final Object result, final StatusCode status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTaskSuccess(taskId, result, status);
            }
        });
    }

    private void fail(final TaskListener listener, final int taskId, final StatusCode status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTaskFailed(taskId, status);
            }
        });
    }
}
