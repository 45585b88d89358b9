/*
 * Holds the latest recent-class result and server time for ContractFragment. onAction stores the
 * payload that matches the action type, replacing any earlier value. It then sets the inherited
 * event to a ContractChangeEvent with the matching status and emits it, and subscribers read the
 * value through the getters.
 */
package com.ralbevo.vipmobile.phone.app.business.contractDetials;

import com.ralbevo.vipmobile.phone.app.data.RecentData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class ContractStore extends Store {
    private RecentData data;
    private TimeData.Data timeData;
    public RecentData getData() {
        return data;
    }

    public TimeData.Data getTimeData() {
        return timeData;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_recent_class_info_list":
                // The payload must be a RecentData, or the cast throws ClassCastException.
                data = (RecentData) action.getData();
                event = new ContractChangeEvent(ContractChangeEvent.RECENT_CLASS_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_get_time":
                timeData = (TimeData.Data) action.getData();
                event = new ContractChangeEvent(ContractChangeEvent.GET_TIME_EVENT_STATUS);
                emitEventChange();
                break;
            // Unknown action types leave both values and the current event untouched and emit
            // nothing.
            default:
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }


    /**
     * Status strings that subscribers compare with equals to tell which value changed.
     */
    static class ContractChangeEvent extends BaseStoreChangeEvent {
        public static final String EFFECTIVE_CONTRACT_EVENT_STATUS = "effective_contract_event_status";
        public static final String RECENT_CLASS_EVENT_STATUS = "recent_class_event_status";
        public static final String GET_TIME_EVENT_STATUS = "get_time_event_status";

        public ContractChangeEvent(String status) {
            super(status);
        }
    }
}
