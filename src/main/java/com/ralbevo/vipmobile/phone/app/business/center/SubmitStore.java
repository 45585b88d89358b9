/*
 * A flux store that holds the latest feedback-submit response. When it gets the submit action, it
 * caches the payload, sets a success event and emits a change. Actions of every other type are
 * ignored. The event field is static, so it is shared by all instances.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import com.ralbevo.vipmobile.phone.app.data.PersonalSubmitDate;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class SubmitStore extends Store {

    /**
     * The field is static, so getStoreChangeEvent returns whichever instance most recently handled
     * the submit action. It stays null until then.
     */
    public static  SubmitChangeEvent event;
    private PersonalSubmitDate data;

    public PersonalSubmitDate getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {

        switch (action.getType()) {
            case "action_personalsubmit_class_info_list":
                // The action payload must be a PersonalSubmitDate, or this cast throws.
                data = (PersonalSubmitDate) action.getData();
                event = new SubmitChangeEvent("event_success");
                emitEventChange();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    public BaseStoreChangeEvent getEvent() {

        // A new "event_ui_init" event is built on each call. It is not stored, so it does not
        // replace the success event.
        return new SubmitChangeEvent("event_ui_init");

    }


    public static class SubmitChangeEvent extends BaseStoreChangeEvent {

        public SubmitChangeEvent(String status) {

            super(status);
        }


    }

}
