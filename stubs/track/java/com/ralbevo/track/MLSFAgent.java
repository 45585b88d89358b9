// Stand-in for the maker's tracking SDK: takes page, event and session-room events and sends nothing.
package com.ralbevo.track;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class MLSFAgent {
    private static final MLSFAgent INSTANCE = new MLSFAgent();

    public static MLSFAgent getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity, String dbName) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy() {
    }

    public void identify(Context context, String uid, int brandId) {
    }

    public void trackEvent(String category, String action, long value, String label) {
    }

    public void trackEvent(String eventId, HashMap<String, String> extendedFields) {
    }

    public void enterSessionRoom(boolean isPlayback, String sessionSn) {
    }
}
