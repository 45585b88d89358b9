/*
 * Holds the latest results of the recovery requests and tells the activity when they change.
 * onAction keeps the payload of each known action type, replacing it with null when the payload
 * has the wrong type. It then sets the inherited event to a ForgetStoreChangeEvent and emits it.
 * The activity reads the stored values through the two getters after the event arrives.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.verify;

import com.ralbevo.vipmobile.phone.app.data.CheckAccountExistData;
import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class ForgetStore extends Store {

    private static final String TAG = ForgetStore.class.getSimpleName();

    private CheckAccountExistData checkAccountExistData;
    private SendVerificationCodeData sendVerificationCodeData;

    /**
     * Unknown action types are ignored without emitting anything.
     */
    @Override
    public void onAction(Action action) {
        ForgetStoreChangeEvent forgetStoreChangeEvent;
        switch (action.getType()) {
            case "action_register_phone_check":
                LogUtils.i(TAG, " onAction ACTION_REGISTER_PHONE_CHECK");
                // instanceof is false for null, so a failed or empty response clears the previous
                // result instead of leaving it in place.
                if(action.getData() instanceof CheckAccountExistData) {
                    checkAccountExistData = (CheckAccountExistData) action.getData();
                } else {
                    checkAccountExistData = null;
                }
                forgetStoreChangeEvent = new ForgetStoreChangeEvent(ForgetStoreChangeEvent.EVENT_CHECK_PHONE);
                // event is set before emitEventChange so the emitted change carries this status.
                event = forgetStoreChangeEvent;
                emitEventChange();
                break;
            case "action_register_send_verify_code":
                if(action.getData() instanceof SendVerificationCodeData) {
                    sendVerificationCodeData = (SendVerificationCodeData) action.getData();
                } else {
                    sendVerificationCodeData = null;
                }
                forgetStoreChangeEvent = new ForgetStoreChangeEvent(ForgetStoreChangeEvent.EVENT_SEND_CODE);
                event = forgetStoreChangeEvent;
                emitEventChange();
                break;
        }
    }

    public boolean isCheckExist() {
        // Returns true when no result is held, for example after a request error, and otherwise
        // the response's isData value.
        return checkAccountExistData==null?true:checkAccountExistData.isData();
    }

    public SendVerificationCodeData getSendVerificationCodeData(){
        return sendVerificationCodeData;
    }

    /**
     * The status string tells which request finished; onForgetEvent switches on it.
     */
    public static class ForgetStoreChangeEvent extends BaseStoreChangeEvent {

        public static final String EVENT_CHECK_PHONE = "event_check_phone";
        public static final String EVENT_SEND_CODE = "event_send_code";

        public ForgetStoreChangeEvent(String status) {
            super(status);
        }

    }
}
