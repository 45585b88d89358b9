/*
 * Flux store that keeps the latest result of each of the three registration requests and tells
 * listeners which one changed. onAction matches the action type from the dispatcher and stores the
 * payload only when it has the expected class. Otherwise it clears that field. It then emits a
 * change event naming the step. Views read the results through the getters once the event arrives.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify;

import com.ralbevo.vipmobile.phone.app.data.CheckAccountExistData;
import com.ralbevo.vipmobile.phone.app.data.CheckVerificateCodeData;
import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

/**
 * 验证店铺
 */
public class RegisterPhoneStore extends Store {
    private static final String TAG = RegisterPhoneStore.class.getSimpleName();

    /**
     * Latest account lookup result, null before any lookup or after a failed one.
     */
    private CheckAccountExistData checkAccountExistData;

    /**
     * Latest send-code reply, carrying the phone and country stamped on by RegisterPhoneCreator,
     * or null after a failure.
     */
    private SendVerificationCodeData sendVerificationCodeData;

    private CheckVerificateCodeData checkVerificateCodeData;

    @Override
    public void onAction(Action action) {
        // Action types that match no case are ignored, and no event is emitted for them.
        switch (action.getType()) {
            case "action_register_phone_check":
                LogUtils.i(TAG, " onAction ACTION_REGISTER_PHONE_CHECK");
                // An ErrorCode payload fails this check, so an error clears the result rather than
                // leaving the old one in place.
                if (action.getData() instanceof CheckAccountExistData) {
                    checkAccountExistData = (CheckAccountExistData) action.getData();
                } else {
                    checkAccountExistData = null;
                }
                // The inherited event is replaced with this step's type and then emitted, so
                // listeners can tell the three steps apart.
                event = new RegisterPhoneStoreChangeEvent(RegisterPhoneStoreChangeEvent.EVENT_CHECK_PHONE);
                emitEventChange();

                break;
            case "action_register_send_verify_code":
                LogUtils.i(TAG, " onAction ACTION_REGISTER_SEND_VERIFY_CODE");
                if (action.getData() instanceof SendVerificationCodeData) {
                    sendVerificationCodeData = (SendVerificationCodeData) action.getData();
                } else {
                    sendVerificationCodeData = null;
                }
                event = new RegisterPhoneStoreChangeEvent(RegisterPhoneStoreChangeEvent.EVENT_SEND_CODE);
                emitEventChange();

                break;

            case "action_register_send_check_code":
                LogUtils.i(TAG, " onAction ACTION_REGISTER_SEND_CHECK_CODE");
                // A null payload from a failed or empty check reply also lands in the else branch
                // and clears the field.
                if (action.getData() instanceof CheckVerificateCodeData) {
                    checkVerificateCodeData = (CheckVerificateCodeData) action.getData();
                } else {
                    checkVerificateCodeData = null;
                }
                event = new RegisterPhoneStoreChangeEvent(RegisterPhoneStoreChangeEvent.EVENT_CHECK_CODE);
                emitEventChange();

                break;
        }
    }

    /**
     * 获取用户是否存在
     */
    public boolean isCheckExist() {
        // Defaults to true, so with no lookup result the phone reads as existing, for example
        // after an ErrorCode dispatch set the field to null. Only a received reply can make this
        // false.
        boolean isExist = true;
        if (checkAccountExistData != null) {
            isExist = checkAccountExistData.isData();
        }
        return isExist;
    }

    public SendVerificationCodeData getSendVerificationCodeData() {
        return sendVerificationCodeData;
    }

    /**
     * Lets a caller replace or clear the stored send result outside the action flow, and no event
     * is emitted.
     */
    public void setSendVerificationCodeData(SendVerificationCodeData sendVerificationCodeData) {
        this.sendVerificationCodeData = sendVerificationCodeData;
    }

    public CheckVerificateCodeData getCheckVerificateCodeData() {
        return checkVerificateCodeData;
    }

    public void setCheckVerificateCodeData(CheckVerificateCodeData checkVerificateCodeData) {
        this.checkVerificateCodeData = checkVerificateCodeData;
    }

    /**
     * Event types carried by this store's change events, one for each request step.
     */
    public static class RegisterPhoneStoreChangeEvent extends BaseStoreChangeEvent {

        public final static String EVENT_CHECK_PHONE = "event_check_phone";

        public final static String EVENT_SEND_CODE = "event_send_code";

        public final static String EVENT_CHECK_CODE = "event_check_code";

        public RegisterPhoneStoreChangeEvent(String type) {
            super(type);
        }
    }

}
