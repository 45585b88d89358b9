/*
 * Keeps the most recent share-link result from "action_egl" actions and announces each such action
 * with an EGLChangeEvent. The event is emitted even when the action carried null, so a subscriber
 * always re-reads getEGLData, which may still return an older successful value.
 */
package com.ralbevo.vipmobile.phone.app.business.web;

import com.ralbevo.vipmobile.phone.app.data.EGLShareUrlData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class EGLStore extends Store {
    private static final String TAG = EGLStore.class.getSimpleName();
    /**
     * Null until the first "action_egl" action carries data, and never reset to null afterwards.
     */
    private EGLShareUrlData eglShareUrlData;
    public EGLShareUrlData getEGLData(){
        return eglShareUrlData;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_egl":
                // A null payload from a failed request leaves the previous value in place. For
                // example, a success followed by an error still returns the first result.
                if (action.getData() != null) {
                    eglShareUrlData = (EGLShareUrlData) action.getData();
                }
                LogUtils.i(TAG, " onAction ");
                // The inherited event field is set before emitEventChange, so subscribers such as
                // ShareWebActivity.actionEGLShareUrl receive this status.
                event = new EGLChangeEvent(EGLChangeEvent.EGL_SHARE_URL_EVENT_STATUS);
                emitEventChange();
                break;
            default://none
                break;
        }
    }

    public class EGLChangeEvent extends BaseStoreChangeEvent {
        public static final String EGL_SHARE_URL_EVENT_STATUS = "egl_share_url_event_status";

        public EGLChangeEvent(String status) {
            super(status);
        }
    }
}
