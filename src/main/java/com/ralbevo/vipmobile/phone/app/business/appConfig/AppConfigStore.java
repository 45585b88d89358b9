/*
 * Reacts to "action_app_config" by saving a received config through AppConfigUtils and announcing
 * the outcome as a change event. A non-null payload is cast to AppConfigData.JsonResultBean,
 * saved, and followed by EVENT_GET_APP_CONFIG. A null payload produces
 * EVENT_GET_APP_CONFIG_FAILURE. Listeners read which one happened from getStoreChangeEvent after
 * the change is emitted.
 */
package com.ralbevo.vipmobile.phone.app.business.appConfig;

import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class AppConfigStore extends Store {

    private static final String TAG = AppConfigStore.class.getSimpleName();

    /**
     * Its status is one of the two constants below, chosen by onAction.
     */
    public static class AppConfigStoreChangeEvent extends BaseStoreChangeEvent {
        public AppConfigStoreChangeEvent(String status) {
            super(status);
        }

        /**
         * Events
         */
        public static final String EVENT_GET_APP_CONFIG = "event_get_app_config";
        public static final String EVENT_GET_APP_CONFIG_FAILURE = "event_get_app_config_failure";

    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_app_config":
                LogUtils.i(TAG, " onAction ACTION_APP_CONFIG");
                // A null payload means the fetch failed. Then the saved config is left as it was
                // and the failure event is emitted, so the splash still goes on.
                if (action.getData() == null) {
                    event = new AppConfigStoreChangeEvent(AppConfigStoreChangeEvent.EVENT_GET_APP_CONFIG_FAILURE);
                    emitEventChange();
                } else {
                    // The payload must be the JsonResultBean that AppConfigCreator dispatches; any
                    // other type makes this cast throw a ClassCastException.
                    AppConfigData.JsonResultBean appConfigData = (AppConfigData.JsonResultBean) action.getData();
                    if (appConfigData != null) {
                        LogUtils.i(TAG, " AppConfigUtils save data");
                        // The save call comes before emitEventChange, so it has already run when
                        // listeners are told the config arrived.
                        AppConfigUtils.saveConfig(appConfigData);
                        event = new AppConfigStoreChangeEvent(AppConfigStoreChangeEvent.EVENT_GET_APP_CONFIG);
                        emitEventChange();
                    }
                }
            break;
        }
    }

    /**
     * Returns the last event set in onAction, so a listener sees whether the latest fetch
     * succeeded or failed.
     */
    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }
}
