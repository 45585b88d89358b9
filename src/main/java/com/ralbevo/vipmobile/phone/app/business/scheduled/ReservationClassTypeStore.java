/*
 * A flux store that keeps the list of reservable class types from
 * "action_scheduled_reservation_class_type" and then emits an "event_success" change event. Any
 * other action is ignored.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

import java.util.List;

/**
 * 可预约的班型数据
 */
public class ReservationClassTypeStore extends Store {
    /**
     * Null until the first matching action arrives.
     */
    private List<SessionTypeData> data;

    public List<SessionTypeData> getData() {
        // Returns the held list itself, so callers share it with the store.
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_scheduled_reservation_class_type":
                // An unchecked cast of the payload. Only its list is kept and the wrapper is
                // dropped.
                final ListBaseEntry<SessionTypeData> avaliableSessionTypeData = (ListBaseEntry<SessionTypeData>) action.getData();
                data = avaliableSessionTypeData.getList();
                event = new ReservationClassTypeChangeEvent("event_success");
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
    public static class ReservationClassTypeChangeEvent extends BaseStoreChangeEvent {
        public ReservationClassTypeChangeEvent(String status) {
            super(status);
        }
    }
}
