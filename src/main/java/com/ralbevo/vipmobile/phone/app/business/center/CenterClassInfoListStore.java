/*
 * Holds the latest personal header data from "action_personalheaddata_class_info_list" and reports
 * each delivery with an "event_success" change event. onAction stores the payload and then emits,
 * so listeners can read it through getData.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import com.ralbevo.vipmobile.phone.app.data.PersonalHeadData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class CenterClassInfoListStore extends Store {
    public static class CenterClassInfoListChangeEvent extends BaseStoreChangeEvent {
        public CenterClassInfoListChangeEvent(String status) {
            super(status);
        }
    }

    /**
     * Static, so every instance of this store shares the latest event.
     */
    public static CenterClassInfoListChangeEvent event;

    private PersonalHeadData.JsonResultBean data;

    public PersonalHeadData.JsonResultBean getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_personalheaddata_class_info_list":
                // Any payload, including null, replaces the stored data and still reports
                // "event_success".
                data = (PersonalHeadData.JsonResultBean) action.getData();
                event = new CenterClassInfoListChangeEvent("event_success");
                emitEventChange();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }
}
