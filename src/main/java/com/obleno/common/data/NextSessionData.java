/*
 * Caches the user's next session and persists it in a settings store named "NextSessionData"
 * through the inner NextSessionDataSetting class. save and read each build a fresh helper and copy
 * fields out of or into this object. checkState first reloads from storage. It then combines the
 * power-session flag from TutorSetting with the session number and check-in fields to choose one
 * of four state codes.
 */
package com.obleno.common.data;

import android.content.Context;
import android.util.Log;

import com.renronex.utils.SettingConstants;
import com.obleno.common.TutorSetting;

public class NextSessionData {
    /**
     * State codes 0 to 3, each one above the previous; checkState returns them.
     */
    public static int STATE_NONE = 0;
    public static int STATE_SESSION_NOW = STATE_NONE + 1;
    public static int STATE_CHECK_IN= STATE_SESSION_NOW + 1;
    public static int STATE_WAITTING_LIST= STATE_CHECK_IN + 1;

    private long sessionBeginTime;
    private String sessionSn;
    private int canCheckIn;
    private int checkInStatus;
    private boolean canView;// 可否檢視
    private int canInWaitingList;
    private int classType;
    /**
     * expiredTime is neither written by saveNextSession nor restored by readNextSession, so it
     * lives only in memory.
     */
    private long expiredTime;//  到期時間

    private int state = STATE_NONE;

    public final String TAG = "NextSessionData";

    public void save(Context context){
        NextSessionDataSetting setData = new NextSessionDataSetting(context);
        setData.saveNextSession(this);
    }
    public void read(Context context){
        NextSessionDataSetting setData = new NextSessionDataSetting(context);
        setData.readNextSession(this);
    }

    public int checkState(Context context) {
        // Reading first replaces any unsaved field values with the stored ones.
        read(context);
        int state = NextSessionData.STATE_NONE;
        // Without a power session the result is STATE_NONE whatever is stored.
        if (TutorSetting.isPowerSession()) {
            // A null session number, unlike an empty one, goes straight to STATE_SESSION_NOW.
            if (sessionSn == null) {
                state = NextSessionData.STATE_SESSION_NOW;
                Log.d(TAG, "STATE_SESSION_NOW");
            } else {
                if (checkInStatus == 1) {
                    /*已經入課*/
                    state = NextSessionData.STATE_NONE;
                    Log.d(TAG, "STATE_NONE");
                } else {
                    // Check-in takes precedence: with checkInStatus 0 and both canCheckIn and
                    // canInWaitingList equal to 1, the result is STATE_CHECK_IN.
                    if (checkInStatus == 0 && canCheckIn == 1) {
                        state = NextSessionData.STATE_CHECK_IN;
                        Log.d(TAG, "STATE_CHECK_IN");
                    } else if (checkInStatus == 0 && canInWaitingList == 1) {
                        state = NextSessionData.STATE_WAITTING_LIST;
                        Log.d(TAG, "STATE_WAITTING_LIST");
                    }else{
                        state = NextSessionData.STATE_SESSION_NOW;
                        Log.d(TAG, "STATE_SESSION_NOW");
                    }
                }
            }
        }else{
            state = NextSessionData.STATE_NONE;
            Log.d(TAG, "STATE_NONE");
        }
        return state;
    }

    public long getSessionBeginTime() {
        return sessionBeginTime;
    }

    public void setSessionBeginTime(long sessionBeginTime) {
        this.sessionBeginTime = sessionBeginTime;
    }

    public String getSessionSn() {
        return sessionSn;
    }

    public void setSessionSn(String sessionSn) {
        this.sessionSn = sessionSn;
    }

    public int canCheckIn() {
        return canCheckIn;
    }

    public void setCanCheckIn(int canCheckIn) {
        this.canCheckIn = canCheckIn;
    }

    public int checkInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(int checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public boolean canView() {
        return canView;
    }

    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public int getCanInWaitingList() {
        return canInWaitingList;
    }

    public void setCanInWaitingList(int canInWaitingList) {
        this.canInWaitingList = canInWaitingList;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * Non-static inner class, so it can only be built from a NextSessionData instance, as save and
     * read do.
     */
    class NextSessionDataSetting extends SettingConstants{

        public NextSessionDataSetting(Context context) {
            super(context, "NextSessionData");
        }

        public void saveNextSession(NextSessionData nextSessionData){
            Log.d("NextSessionData", "saveNextSession");
            save("sessionBeginTime", nextSessionData.getSessionBeginTime());
            save("sessionSn", nextSessionData.getSessionSn());
            save("canCheckIn", nextSessionData.canCheckIn());
            save("checkInStatus", nextSessionData.checkInStatus());
            save("canInWaitingList", nextSessionData.getCanInWaitingList());
            save("classType", nextSessionData.getClassType());
            save("canView", nextSessionData.canView());
            // saveData runs only after every field has been passed to save.
            saveData();
        }
        public NextSessionData readNextSession(NextSessionData nextSessionData){
            // Missing keys fall back to 0, an empty string or false, and the same object is
            // returned.
            nextSessionData.setSessionBeginTime(readLong("sessionBeginTime", 0L));
            nextSessionData.setSessionSn(read("sessionSn", ""));
            nextSessionData.setCanCheckIn(readInteger("canCheckIn", 0));
            nextSessionData.setCheckInStatus(readInteger("checkInStatus", 0));
            nextSessionData.setCanInWaitingList(readInteger("canInWaitingList", 0));
            nextSessionData.setClassType(readInteger("classType", 0));
            nextSessionData.setCanView(readBoolean("canView", false));
            return nextSessionData;
        }
    }
}
