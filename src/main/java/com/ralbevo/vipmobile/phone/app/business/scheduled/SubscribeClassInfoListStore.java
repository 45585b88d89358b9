/*
 * Flux store that keeps the most recently loaded list of class sessions. onAction handles two
 * action types the same way: it replaces the list contents with the received entries, runs
 * SessionUtils.transformatSessionType over them, and emits an event whose status says which
 * request finished. Subscribers read getData and getStoreChangeEvent after the change is emitted.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Store 操作数据返回后集中处理
 */
public class SubscribeClassInfoListStore extends Store {

    /**
     * The same list instance is reused for every load, being cleared and refilled, so a reference
     * obtained from getData sees each new load.
     */
    private List<SubscribeClassInfoData.SubscribeClassInfo> data = new ArrayList<>();

    public List<SubscribeClassInfoData.SubscribeClassInfo> getData() {
        return data;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            // The payload is cast unchecked to ListBaseEntry. The two cases differ only in the
            // event status, event_success versus the special-session constant, which lets
            // subscribers tell the two requests apart. Other action types leave data and event
            // unchanged.
            case "action_subscribe_class_info_list":
                ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo> subscribleClassInfo = (ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>) action.getData();
                data.clear();
                for (SubscribeClassInfoData.SubscribeClassInfo item : subscribleClassInfo.getList()) {
                    data.add(item);
                }
                // Runs after the full copy and before the event is emitted, so subscribers only
                // ever see the transformed list.
                SessionUtils.transformatSessionType(data);
                event = new SubscribeClassInfoListChangeEvent("event_success");
                emitEventChange();
                break;
            case "action_subscribe_class_info_list_special_session":
                ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo> subscribeSpecialClassInfo = (ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>) action.getData();
                data.clear();
                for (SubscribeClassInfoData.SubscribeClassInfo item : subscribeSpecialClassInfo.getList()) {
                    data.add(item);
                }
                SessionUtils.transformatSessionType(data);
                event = new SubscribeClassInfoListChangeEvent(SubscribeClassInfoListChangeEvent.EVENT_SUBSCRIBE_SPECIAL_SESSION_SUCCESS);
                emitEventChange();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        // Returns the event set by the most recently handled action.
        return event;
    }

    public static class SubscribeClassInfoListChangeEvent extends BaseStoreChangeEvent {

        /**
         * Status carried by the event after the special-session list has loaded, as opposed to the
         * plain event_success status.
         */
        public static final String EVENT_SUBSCRIBE_SPECIAL_SESSION_SUCCESS = "event_subscribe_special_session_success";

        public SubscribeClassInfoListChangeEvent(String status) {
            super(status);
        }
    }
}
