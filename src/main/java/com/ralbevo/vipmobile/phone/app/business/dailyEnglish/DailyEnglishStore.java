/*
 * Holds the latest daily English response and reacts to dispatcher actions by their type string. A
 * list action stores the response and emits the list event. A failure action emits the error event
 * without touching the stored data. action_dcgs writes three test-completion flags into shared
 * preferences and emits nothing. Listeners get the event through getStoreChangeEvent and read the
 * data through getDailyEnglishData.
 */
package com.ralbevo.vipmobile.phone.app.business.dailyEnglish;

import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.CheckCustomerTestData;
import com.ralbevo.vipmobile.phone.app.data.DailyEnglishData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;

public class DailyEnglishStore extends Store {

    /**
     * Keeps the last successful response; a later failure leaves it in place.
     */
    private DailyEnglishData dailyEnglishData;

    public DailyEnglishData getDailyEnglishData() {
        return dailyEnglishData;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_daily_english_list":
                dailyEnglishData = (DailyEnglishData) action.getData();
                event = new DailyEnglishEvent(DailyEnglishEvent.DAILY_ENGLISH_LIST_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_ui_failure":
                // The earlier data is kept, but the activity hides the list when it sees this
                // event.
                event = new DailyEnglishEvent(DailyEnglishEvent.DAILY_ENGLISH_ERROR_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_dcgs":
                CheckCustomerTestData checkCustomerTestData = (CheckCustomerTestData) action.getData();
                // Each flag is saved under its own key in app-wide preferences, so it outlives
                // this store; no event is emitted, so subscribers are not told.
                SharedPreferencesUtils.setData(MobileApplication.getInstance(), "isDcgsTestComplete", checkCustomerTestData.getData().isIsDcgsTestComplete());
                SharedPreferencesUtils.setData(MobileApplication.getInstance(), "isLevelTestComplete", checkCustomerTestData.getData().isIsLevelTestComplete());
                SharedPreferencesUtils.setData(MobileApplication.getInstance(), "isFirstTestComplete", checkCustomerTestData.getData().isIsFirstTestComplete());
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    /**
     * Carries a status string that listeners compare with these constants to tell list results
     * from errors.
     */
    public static class DailyEnglishEvent extends BaseStoreChangeEvent {
        public static final String DAILY_ENGLISH_LIST_EVENT_STATUS = "daily_english_list_event_status";
        public static final String DAILY_ENGLISH_DCGS_EVENT_STATUS = "daily_english_dcgs_event_status";
        public static final String DAILY_ENGLISH_ERROR_EVENT_STATUS = "daily_english_error_event_status";

        public DailyEnglishEvent(String eventStatus) {
            super(eventStatus);
        }
    }
}
