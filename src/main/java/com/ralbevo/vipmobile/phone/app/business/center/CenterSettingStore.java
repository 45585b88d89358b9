/*
 * Holds the profile data carried by the "action_setting_class_info_list" action and announces it
 * with a CenterSettingChangeEvent whose status is PERSON_INFO_EVENT_STATUS. CenterFragment's
 * subscriber then reads the data back through getData.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.ralbevo.vipmobile.phone.app.data.PersonalSetttingData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class CenterSettingStore extends Store {
    private PersonalSetttingData.DataBean data;
    private EffectiveContractData.Data effectiveContractData;

    public EffectiveContractData.Data getEffectiveContract() {
        return effectiveContractData;
    }

    public PersonalSetttingData.DataBean getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_setting_class_info_list":
                // Other action types are ignored. New data replaces the previous value rather than
                // merging with it.
                data = (PersonalSetttingData.DataBean) action.getData();
                // The inherited event field is set before emitEventChange sends it.
                event = new CenterSettingChangeEvent(CenterSettingChangeEvent.PERSON_INFO_EVENT_STATUS);
                emitEventChange();
                break;
        }
    }

    public static class CenterSettingChangeEvent extends BaseStoreChangeEvent {

        public static final String PERSON_INFO_EVENT_STATUS = "person_info_event_status";

        public CenterSettingChangeEvent(String status) {
            super(status);
        }
    }
}
