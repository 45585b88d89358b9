/*
 * Collects the two results the immediate-session screen waits for, session details and server
 * time, and emits one enter-session change event when both are in. onAction saves each payload and
 * sets its DataState flag. Each branch then calls checkFinishsendEvent, so the two replies can
 * arrive in either order. checkTime later uses the saved server time to compute a flag passed into
 * the session room.
 */
package com.ralbevo.vipmobile.phone.app.business.immediatelySession;

import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.Date;

public class ImmediatelySessionStore extends Store {

    private static final String TAG = ImmediatelySessionStore.class.getSimpleName();

    /**
     * The flags are never reset, so after both are set, every further time or session action emits
     * the event again.
     */
    private DataState dataState = new DataState();
    private SessionInfoData.DataBean sessionInfoData;
    private TimeData timeData;

    @Override
    public void onAction(Action action) {

        switch (action.getType()) {
            case "action_immediate_session_get_session_data":
                LogUtils.i(TAG, "ACTION_IMMEDIATE_SESSION_GET_DATA");
                sessionInfoData = (SessionInfoData.DataBean) action.getData();
                setSessionInfoState(true);
                checkFinishsendEvent();
                break;

            case "action_immediate_session_get_time":
                LogUtils.i(TAG, "ACTION_IMMEDIATE_SESSION_GET_TIME");
                timeData = (TimeData) action.getData();
                dataState.isGetTime = true;
                checkFinishsendEvent();
                break;
        }
    }

    private void checkFinishsendEvent() {
        LogUtils.i(TAG, "checkFinishsendEvent");
        if (dataState.isAllLoaded()) {
            // The inherited event field is set before emitEventChange is called.
            event = new ImmediatelySessionStoreChangeEvent(ImmediatelySessionStoreChangeEvent.EVENT_ENTER_SESSION_INFO_UI);
            emitEventChange();
        }
    }

    public static class DataState {
        private boolean isLoadSession;
        private boolean isGetTime;

        private boolean isAllLoaded() {
            LogUtils.i(TAG, " isAllLoaded isGetTime ", String.valueOf(isGetTime), " isLoadSession ", String.valueOf(isLoadSession));
            return isGetTime && isLoadSession;
        }
    }

    /**
     * The argument is not read; any call marks session info as loaded.
     */
    public void setSessionInfoState(boolean isSuccess) {
        dataState.isLoadSession = true;
    }

    //======================Event=====================//

    public static class ImmediatelySessionStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String EVENT_ENTER_SESSION_INFO_UI = "event_enter_session_info_ui";

        public ImmediatelySessionStoreChangeEvent(String status) {
            super(status);
        }
    }

    /**
     * Never returns null. If no session data has arrived, an empty DataBean is created and kept.
     */
    public SessionInfoData.DataBean getSessionInfoData() {
        if (sessionInfoData == null) {
            sessionInfoData = new SessionInfoData.DataBean();
        }

        return sessionInfoData;
    }


    /**
     * Returns true when beginDateTS is 0 or no server time is stored. Otherwise it returns false
     * once the computed time in seconds reaches beginDateTS. Both local readings are taken at
     * almost the same instant, so nowSystemTime comes out at about the server's reported now. For
     * example, a server value of 9,000 ms gives 9, and with beginDateTS 8 the result is false.
     */
    public boolean checkTime(long beginDateTS) {
        boolean isClassRoom = true;
        if (beginDateTS != 0) {
            if (timeData != null) {
                // offset between the local clock and the server time
                long timeOffset = System.currentTimeMillis() - timeData.getData().getNow();
                Date date = new Date();
                long nowSystemTime = date.getTime() - timeOffset;
                long timeSecond = nowSystemTime / 1000;
                if (timeSecond >= beginDateTS) {
                    isClassRoom = false;
                }
            }
        }
        return isClassRoom;
    }

}
