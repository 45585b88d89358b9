/*
 * Keeps the results of class reservations and the list of classes sent for reservation, and
 * updates both from dispatched actions. A result action replaces data, picks a change event by
 * whether the request was single, calls CalendarUtils.xuOneSecond and then emits the change. The
 * list action only stores the classes and emits nothing. Readers get the current lists and event
 * through the getters.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;

import java.util.List;

public class ReserveStore extends Store {
    /**
     * Classes from the latest reservation request, set by "action_reserve_list"; null until that
     * action arrives.
     */
    private List<SubscribeClassInfoData.SubscribeClassInfo> reserveList;
    private List<ReserveResultData.ReserveResult> data;

    public List<SubscribeClassInfoData.SubscribeClassInfo> getReserveList() {
        return reserveList;
    }

    public List<ReserveResultData.ReserveResult> getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_reserve":
                ListBaseEntry<ReserveResultData.ReserveResult> list = (ListBaseEntry<ReserveResultData.ReserveResult>) action.getData();
                data = list.getList();
                // Both result cases assign data and event before emitEventChange, so a listener
                // reading the getters after the emit sees this result; the two cases differ only
                // in the event status.
                event = new ReserveChangeEvent("event_success");
                CalendarUtils.xuOneSecond();
                emitEventChange();
                break;
            case "action_reserve_single":
                ListBaseEntry<ReserveResultData.ReserveResult> singleList = (ListBaseEntry<ReserveResultData.ReserveResult>) action.getData();
                data = singleList.getList();
                event = new ReserveChangeEvent(ReserveChangeEvent.EVENT_RESERVE_SINGLE_SUCCESS);
                CalendarUtils.xuOneSecond();
                emitEventChange();
                break;
            case "action_reserve_list":
                ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo> reserveList = (ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>) action.getData();
                // No event is emitted for this case; the stored list is only reachable through
                // getReserveList.
                this.reserveList = reserveList.getList();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    public static class ReserveChangeEvent extends BaseStoreChangeEvent {
        public final static String EVENT_RESERVE_SINGLE_SUCCESS = "EVENT_RESERVE_SINGLE_SUCCESS";

        public ReserveChangeEvent(String status) {
            super(status);
        }
    }
}
