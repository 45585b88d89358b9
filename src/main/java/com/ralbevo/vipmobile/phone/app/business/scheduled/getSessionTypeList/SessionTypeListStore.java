/*
 * Holds the latest list of session type info. When the list action arrives, it passes its own list
 * and the action's entry to SessionUtils, then emits a success change event that the activity
 * listens for. Every other action type is ignored.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled.getSessionTypeList;

import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class SessionTypeListStore extends Store {
    /**
     * getData returns this same instance, which the activity reads after the event.
     */
    private List<SessionTypeInfoData.SessionTypeInfo> data = new ArrayList<>();

    public List<SessionTypeInfoData.SessionTypeInfo> getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_session_type_info_list":
                // Unchecked cast. The creator always sends a ListBaseEntry of SessionTypeInfo
                // under this type.
                ListBaseEntry<SessionTypeInfoData.SessionTypeInfo> infoListEntry = (ListBaseEntry<SessionTypeInfoData.SessionTypeInfo>) action.getData();
                SessionUtils.setSessionTypeList(this.data, infoListEntry);
                // The inherited event is set before emitting, because getStoreChangeEvent returns
                // it.
                event = new SessionTypeListChangeEvent("event_success");
                emitEventChange();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    public static class SessionTypeListChangeEvent extends BaseStoreChangeEvent {
        public SessionTypeListChangeEvent(String status) {
            super(status);
        }
    }
}
