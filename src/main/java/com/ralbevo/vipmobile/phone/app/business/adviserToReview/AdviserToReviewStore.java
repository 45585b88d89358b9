/*
 * Keeps the latest consultant feedback received through the dispatcher. It announces each arrival
 * with a ConsultantFeedbackEvent whose status is EVENT_DATA_INIT_TO_UI; the activity checks that
 * status before reading getConsultantFeedbackData.
 */
package com.ralbevo.vipmobile.phone.app.business.adviserToReview;

import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class AdviserToReviewStore extends Store {
    private ConsultantFeedbackData consultantFeedbackData;

    public static class ConsultantFeedbackEvent extends BaseStoreChangeEvent {

        public static final String EVENT_DATA_INIT_TO_UI = "event_load_data_init_to_ui";


        public ConsultantFeedbackEvent(String s) {
            super(s);
        }
    }

    /**
     * Returns null until the first feedback action has arrived.
     */
    public ConsultantFeedbackData getConsultantFeedbackData() {
        return consultantFeedbackData;
    }

    @Override
    public void onAction(Action action) {
        // Only the feedback action type is handled; with no default branch, every other action
        // leaves the data and event untouched.
        switch (action.getType()) {
            case "action_consultant_feeback":
                consultantFeedbackData = (ConsultantFeedbackData) action.getData();
                // The inherited event is replaced before emitEventChange, so getStoreChangeEvent
                // reports this status during the emit.
                event = new ConsultantFeedbackEvent(ConsultantFeedbackEvent.EVENT_DATA_INIT_TO_UI);
                emitEventChange();
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }
}
