/*
 * Starts a session right away. It reads an EneterSessionData from the intent, fetches whatever
 * session details and server time it lacks, and hands the session to SessionRoomControl once the
 * store reports both loaded. initFlux registers the creator and a single store. The creator's
 * actions update that store, which emits ImmediatelySessionStoreChangeEvent to
 * onEnterSessionEvent. After the room is entered isStartSession is set, so the next onResume
 * closes this activity.
 */
package com.ralbevo.vipmobile.phone.app.business.immediatelySession;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ImmediatelySessionActivity extends BaseActivity {


    private static final String TAG = ImmediatelySessionActivity.class.getSimpleName();

    private SessionRoomControl sessionRoomControl;

    private ImmediatelySessionStore immediatelySessionStore;
    private ImmediateSessionCreator immediateSessionCreator;

    private EneterSessionData eneterSessionData;
    /**
     * Set only in enterSession, just before the room is opened. Once it is true, onResume finishes
     * the activity instead of loading data again.
     */
    private boolean isStartSession;

    @Override
    public ArrayList<Store> initFlux() {
        immediateSessionCreator = ImmediateSessionCreator.get(Dispatcher.get());
        addCreator(immediateSessionCreator);

        immediatelySessionStore = new ImmediatelySessionStore();
        ArrayList<Store> stores = new ArrayList<Store>();
        stores.add(immediatelySessionStore);
        return stores;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_immediate_session);

        if (getIntent().hasExtra("KEY_IMMEDIATE_ENTER_SESSION")) {
            eneterSessionData = (EneterSessionData) getIntent().getSerializableExtra("KEY_IMMEDIATE_ENTER_SESSION");

        } else {
            LogUtils.e(TAG, " onCreate miss intent parameter ");
            finish();
        }

        // This check also covers a missing extra, because eneterSessionData then stays null.
        if (eneterSessionData == null || TextUtils.isEmpty(eneterSessionData.getSessionSn())) {
            LogUtils.e(TAG, " onCreate miss parameter EneterSessionData");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, " onResume ");


        // This branch runs when the user comes back after the session room was started.
        if (isStartSession) {
            LogUtils.i(TAG, " onResume isStartSession ", String.valueOf(isStartSession));
            finish();
        } else {
            // If the intent already carried the material number, session number and a non-zero
            // begin time, no session request is needed and the store is simply told that session
            // info is present. Otherwise the details are fetched by session number. The store
            // waits for both the session flag and the time before it emits.
            if (eneterSessionData != null
                    && !TextUtils.isEmpty(eneterSessionData.getMaterialSn())
                    && !TextUtils.isEmpty(eneterSessionData.getSessionSn())
                    && eneterSessionData.getSessionBeginDateTS() != 0) {

                immediatelySessionStore.setSessionInfoState(true);
                LogUtils.i(TAG, " onResume  setSessionInfoState");

            } else if (eneterSessionData != null && !TextUtils.isEmpty(eneterSessionData.getSessionSn())) {
                immediateSessionCreator.getSessionInfo(eneterSessionData.getSessionSn());
                LogUtils.i(TAG, " onResume  getSessionInfo");

            }
            // Time is requested on every resume that does not follow a session start, and each
            // reply can emit the enter event again.
            immediateSessionCreator.getTime();

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Subscribe
    public void onEnterSessionEvent(ImmediatelySessionStore.ImmediatelySessionStoreChangeEvent event) {
        LogUtils.i(TAG, "onEnterSessionEvent");
        if (ImmediatelySessionStore.ImmediatelySessionStoreChangeEvent.EVENT_ENTER_SESSION_INFO_UI.equals(event.status)) {
            // If either the material number is empty or the begin time is 0, both fields are
            // replaced with the store's session values. When the intent already had both, the
            // intent's values are kept.
            if (TextUtils.isEmpty(eneterSessionData.getMaterialSn())
                    || eneterSessionData.getSessionBeginDateTS() == 0) {
                eneterSessionData.setMaterialSn(String.valueOf(immediatelySessionStore.getSessionInfoData().getMaterialSn()));
                eneterSessionData.setSessionBeginDateTS(immediatelySessionStore.getSessionInfoData().getSessionBeginDateTS());
            }
            enterSession();
        }
    }


    private void enterSession() {

        LogUtils.i(TAG, "enterSession");
        // One SessionRoomControl is created lazily and reused for the life of the activity.
        if (sessionRoomControl == null) {
            sessionRoomControl = new SessionRoomControl(this);
        }


        // This value is in milliseconds. It is divided by 1000 for checkTime, so 90,000 becomes
        // 90, while the raw value and the end timestamp are passed on unchanged.
        long sessionBeginDateTS = eneterSessionData.getSessionBeginDateTS();


        isStartSession = true;
        // checkTime compares in seconds
        sessionRoomControl.enterSessionRoom(eneterSessionData.getSessionSn(),
                eneterSessionData.getMaterialSn(),
                immediatelySessionStore.checkTime(sessionBeginDateTS / 1000),
                sessionBeginDateTS,
                eneterSessionData.getSessionEndDateTS(),
                "");

    }

    /**
     * Serializable so it can travel as the "KEY_IMMEDIATE_ENTER_SESSION" intent extra. A begin
     * timestamp of 0 is treated as not provided.
     */
    public static class EneterSessionData implements Serializable {
        private String sessionSn;
        private String materialSn;
        private long sessionBeginDateTS;
        private long sessionEndDateTS;


        public long getSessionEndDateTS() {
            return sessionEndDateTS;
        }

        public void setSessionEndDateTS(long sessionEndDateTS) {
            this.sessionEndDateTS = sessionEndDateTS;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        public String getMaterialSn() {
            return materialSn;
        }

        public void setMaterialSn(String materialSn) {
            this.materialSn = materialSn;
        }

        public long getSessionBeginDateTS() {
            return sessionBeginDateTS;
        }

        public void setSessionBeginDateTS(long sessionBeginDateTS) {
            this.sessionBeginDateTS = sessionBeginDateTS;
        }
    }

}
