/*
 * Opens a recorded free-lecture session from a transfer target whose URL field holds a
 * JSON-encoded video. The JSON is parsed with Gson into FreeVideoListData.Videos and handed to
 * SessionRoomControl. Null inputs, empty URLs and malformed JSON only produce log output or a
 * stack trace.
 */
package com.ralbevo.vipmobile.phone.app.business.freeLecture;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralbevo.vipmobile.phone.app.able.ITransferType;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoListData;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

/**
 * 类描述：免费讲堂
 */
public class FreeLectureRedirect {
    private static final String TAG = FreeLectureRedirect.class.getSimpleName();

    public static void redirect(Context context, ITransferType transferType) {
        if (transferType == null || context == null) {
            LogUtils.e(TAG, " redirect transferType object is null or context is null");
            return;
        }
        String obj = transferType.getUrl();
        if (TextUtils.isEmpty(obj)) {
            LogUtils.e(TAG, " redirect transferType.getUrl() is null or empty");
            return;
        }
        LogUtils.i(TAG, " redirect obj = ", transferType.getUrl());

        Gson gson = new Gson();
        try {
            // A JsonSyntaxException here is caught below, so a bad payload opens nothing.
            FreeVideoListData.Videos video = gson.fromJson(obj, FreeVideoListData.Videos.class);
            if (video != null) {
                // Casts context to BaseActivity, so callers must pass a BaseActivity; any other
                // Context type fails with ClassCastException.
                SessionRoomControl sessionRoomControl = new SessionRoomControl((BaseActivity) context);
                sessionRoomControl.startSessionRoomRecorded(video);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
