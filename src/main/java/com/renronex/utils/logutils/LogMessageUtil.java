package com.renronex.utils.logutils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * One class-room log event: parameters collected by putParams and written by sendLog as one JSON
 * line, with the event name and the class that sent it, to the "LogMessage" log.
 */
public class LogMessageUtil {
    private static final String TAG = "LogMessage";
    private final Gson gson = new Gson();
    private final JsonObject params = new JsonObject();
    private final String packageName;

    public LogMessageUtil(Context context) {
        packageName = context.getPackageName();
    }

    public void putParams(String key, Object value) {
        params.add(key, gson.toJsonTree(value));
    }

    public void sendLog(Object sender, String event) {
        JsonObject log = new JsonObject();
        log.addProperty("event", event);
        log.addProperty("app", packageName);
        log.addProperty("source", sender.getClass().getSimpleName());
        log.addProperty("time", System.currentTimeMillis());
        log.add("params", params);
        Log.i(TAG, log.toString());
    }
}
