/*
 * Keeps the sn of the connected session room in memory and persists it to a private
 * SharedPreferences file named "SessionRoomSetting". The single instance is created lazily and
 * loads the stored value, or "" if none, on first use; setConnectedSessionSn changes only memory
 * until save commits it.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionRoomSetting {
    private SharedPreferences sessionRoomSettings;
    private SharedPreferences.Editor editor;
    public static final String SESSION_SN = "SESSION_SN";
    private String ConnectedSessionSn;
    private static volatile SessionRoomSetting instance = null;
    public static SessionRoomSetting getInstance(Context context) {
        if(instance == null) {
            synchronized (SessionRoomSetting.class) {
                if(instance == null) {
                    // Fully initialized before it is published to the volatile field, so another
                    // thread never sees an instance without its preferences.
                    SessionRoomSetting created = new SessionRoomSetting();
                    created.init(context);
                    instance = created;
                }
            }
        }
        return instance;
    }
    private void init(Context context) {
        sessionRoomSettings = context.getSharedPreferences("SessionRoomSetting", Context.MODE_PRIVATE);
        editor = sessionRoomSettings.edit();
        ConnectedSessionSn = sessionRoomSettings.getString(SESSION_SN, "");
    }
    public void save() {
        editor.putString(SESSION_SN, ConnectedSessionSn);
        editor.commit();
    }

    public String getConnectedSessionSn() {
        return ConnectedSessionSn;
    }

    public void setConnectedSessionSn(String connectedSessionSn) {
        this.ConnectedSessionSn = connectedSessionSn;
    }
}
