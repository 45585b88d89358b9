/*
 * Holds the last YearReviewData received through the flux dispatcher and signals listeners when it
 * arrives. onAction reacts only to "action_sp_activity" carrying a YearReviewData. getData returns
 * the held value, which is null until the first such action.
 */
package com.ralbevo.vipmobile.phone.app.business.specific.activity;

import com.ralbevo.vipmobile.phone.app.data.YearReviewData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class YearReviewStore extends Store {

    private static final String TAG = YearReviewStore.class.getSimpleName();
    private YearReviewData yearReviewData;

    public YearReviewData getData() {
        return yearReviewData;
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_sp_activity":
                // Null or any other data type fails instanceof, so the previous value is kept and
                // no event is emitted.
                if (action.getData() instanceof YearReviewData) {
                    LogUtils.i(TAG, " onAction ACTION_SP_ACTIVITY");
                    yearReviewData = (YearReviewData) action.getData();
                    event = new YearReviewStoreChangeEvent(YearReviewStoreChangeEvent.EVENT_YEAR_REVIEW);
                    emitEventChange();

                }
                break;
        }
    }

    /**
     * A change event whose status string names what changed. This store only ever uses
     * EVENT_YEAR_REVIEW.
     */
    public static class YearReviewStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String EVENT_YEAR_REVIEW = "event_year_review";

        public YearReviewStoreChangeEvent(String status) {
            super(status);
        }
    }
}
