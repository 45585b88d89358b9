/*
 * Flux store that reacts only to "action_setting". For that action it keeps the payload as
 * SettingData, replaces its change event with an event_setting event and emits a change. Other
 * action types leave both fields as they were.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import com.ralbevo.vipmobile.phone.app.data.SettingData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class SettingStore extends Store {

    private SettingData data;
    private SettingChangeEvent event;

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_setting":
                data = (SettingData) action.getData();
                event = new SettingChangeEvent(SettingChangeEvent.EVENT_SETTING);
                emitEventChange();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        // Returns the latest event, or null until the first setting action arrives.
        return event;
    }

    public static class SettingChangeEvent extends BaseStoreChangeEvent {

        public static final String EVENT_SETTING = "event_setting";

        public SettingChangeEvent(String status) {
            super(status);
        }
    }
}
