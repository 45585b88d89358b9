/*
 * A flux store that reacts only to "action_immediately". It keeps the time data, passes its "now"
 * value to CalendarUtils as the server time, and then emits an "event_success" change event. Any
 * other action leaves the stored data and event unchanged.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;

public class ImmediatelyStore extends Store {
    /**
     * Null until the first matching action arrives.
     */
    private TimeData.Data data;

    public TimeData.Data getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_immediately":
                data = ((TimeData) action.getData()).getData();
                // The server time is set before the event is emitted, so subscribers already see
                // the updated time.
                CalendarUtils.setServerTime(data.getNow());
                event = new ImmediatelyStoreChangeEvent("event_success");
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

    public static class ImmediatelyStoreChangeEvent extends BaseStoreChangeEvent {
        public ImmediatelyStoreChangeEvent(String status) {
            super(status);
        }
    }
}
