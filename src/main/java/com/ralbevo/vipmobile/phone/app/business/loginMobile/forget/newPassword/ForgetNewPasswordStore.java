/*
 * Keeps the latest reply to each recovery request and announces each update. onAction matches the
 * action types dispatched by ForgetNewPasswordCreator, stores the payload, replaces the inherited
 * event with a ForgetNewPasswordStoreChangeEvent and emits it. ForgetNewPasswordActivity reads the
 * getters when that event arrives.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.newPassword;

import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;
import com.ralbevo.vipmobile.phone.app.data.SetPasswordData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class ForgetNewPasswordStore extends Store {

    private static final String TAG = ForgetNewPasswordStore.class.getSimpleName();

    private SendVerificationCodeData sendVerificationCodeData;

    private SetPasswordData setPasswordData;

    @Override
    public void onAction(Action action) {
        // Action types not listed here are ignored and emit no event.
        switch (action.getType()) {
            case "action_send_reset_password":
                LogUtils.i(TAG, " ACTION_SEND_RESET_PASSWORD ");
                // A null or foreign payload clears the field, so an earlier reply is not reused;
                // in the activity, cleared code data blocks the reset.
                if (action.getData() instanceof SendVerificationCodeData) {
                    sendVerificationCodeData = (SendVerificationCodeData) action.getData();
                } else {
                    sendVerificationCodeData = null;
                }
                event = new ForgetNewPasswordStoreChangeEvent(ForgetNewPasswordStoreChangeEvent.EVENT_SEND_VERIFY_CODE);
                emitEventChange();
                break;
            case "action_reset_password":
                LogUtils.i(TAG, " ACTION_RESET_PASSWORD ");
                if (action.getData() instanceof SetPasswordData) {
                    setPasswordData = (SetPasswordData) action.getData();
                } else {
                    setPasswordData = null;
                }
                event = new ForgetNewPasswordStoreChangeEvent(ForgetNewPasswordStoreChangeEvent.EVENT_RESET_PASSWORD);
                emitEventChange();
                break;
        }
    }

    public SendVerificationCodeData getSendVerificationCodeData() {
        return sendVerificationCodeData;
    }

    public SetPasswordData getSetPasswordData() {
        return setPasswordData;
    }

    /**
     * The status strings here are the ones matched by the switch in
     * ForgetNewPasswordActivity.onResetEvent.
     */
    public static class ForgetNewPasswordStoreChangeEvent extends BaseStoreChangeEvent {

        public static final String EVENT_SEND_VERIFY_CODE = "event_send_verify_code";
        public static final String EVENT_RESET_PASSWORD = "event_reset_password";

        public ForgetNewPasswordStoreChangeEvent(String status) {
            super(status);
        }
    }
}
