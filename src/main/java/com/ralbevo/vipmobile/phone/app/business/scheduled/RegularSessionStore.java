/*
 * A flux store that keeps the regular session data from "action_get_regular_session" and then
 * emits an "event_success" change event through RegularSessionStoreChangeEvent. Any other action
 * is ignored and the previous data kept.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import com.ralbevo.vipmobile.phone.app.data.RegularSessionData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class RegularSessionStore extends Store {
    /**
     * Null until the first matching action arrives.
     */
    private RegularSessionData.Data data;

    public RegularSessionData.Data getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_get_regular_session":
                // Here the action payload is itself the Data object, with no wrapper to unwrap.
                data = (RegularSessionData.Data) action.getData();
                event = new RegularSessionStoreChangeEvent("event_success");
                emitEventChange();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    /**
     * Its own event subclass lets EventBus subscribers pick out this store's changes by type.
     */
    public static class RegularSessionStoreChangeEvent extends BaseStoreChangeEvent {
        public RegularSessionStoreChangeEvent(String status) {
            super(status);
        }
    }
}
