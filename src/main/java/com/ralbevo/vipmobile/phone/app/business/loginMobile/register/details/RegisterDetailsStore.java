/*
 * Keeps the latest registration result and announces it: each submit action replaces the stored
 * data and emits a change event that RegisterDetailsActivity.onSubmitEvent handles.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.details;

import com.ralbevo.vipmobile.phone.app.data.RegisterData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class RegisterDetailsStore extends Store {
    private static final String TAG = RegisterDetailsStore.class.getSimpleName();

    /**
     * Carries only a status string; EVENT_REGISTER_SUBMIT is the one status set in this store.
     */
    public static class RegisterDetailsStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String EVENT_REGISTER_SUBMIT = "event_register_submit";

        public RegisterDetailsStoreChangeEvent(String status) {
            super(status);
        }
    }

    private RegisterData registerData;

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_register_submit":
                // Any payload other than a RegisterData, including null from a failed call, clears
                // the stored data, so an earlier result is never reported as the new one.
                if (action.getData() instanceof RegisterData) {
                    registerData = (RegisterData) action.getData();
                } else {
                    registerData = null;
                }
                LogUtils.i(TAG, " onAction ACTION_REGISTER_SUBMIT ");
                // The event is emitted after every submit action, success or failure; the
                // subscriber tells them apart by inspecting getRegisterData.
                event = new RegisterDetailsStoreChangeEvent(RegisterDetailsStoreChangeEvent.EVENT_REGISTER_SUBMIT);
                emitEventChange();
                break;

            default:
                break;

        }

    }


    public RegisterData getRegisterData() {
        return registerData;
    }

    public void setRegisterData(RegisterData registerData) {
        this.registerData = registerData;
    }
}
