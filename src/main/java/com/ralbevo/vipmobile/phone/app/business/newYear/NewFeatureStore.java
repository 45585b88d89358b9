/*
 * Flux store that keeps the latest feature configuration and reservation result from
 * NewFeatureCreator and emits a NewFeatureStoreChangeEvent after each update.
 */
package com.ralbevo.vipmobile.phone.app.business.newYear;

import com.ralbevo.vipmobile.phone.app.data.NewFeatureData;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class NewFeatureStore extends Store {
  private NewFeatureData newFeatureData;
  private ReserveResultData reserveResultData;

  private static final String TAG = NewFeatureStore.class.getSimpleName();

  /**
   * Static nested event class whose status is either EVENT_NEW_FEATURE or EVENT_RESERVE.
   */
  public static class NewFeatureStoreChangeEvent extends BaseStoreChangeEvent {
    public static final String EVENT_NEW_FEATURE = "event_new_feature";
    public static final String EVENT_RESERVE = "event_reserve";

    public NewFeatureStoreChangeEvent(String status) {
      super(status);
    }
  }

  @Override
  public void onAction(Action action) {

    // Unknown action types fall through the switch and emit nothing.
    switch (action.getType()) {
      case "action_new_feature":
        // The instanceof check rejects the null payload sent after a failed request, so in that
        // case the stored data stays as it was and listeners hear nothing.
        if (action.getData() instanceof NewFeatureData) {
          LogUtils.i(TAG, " onAction ACTION_NEW_FEATURE");
          newFeatureData = ((NewFeatureData) action.getData());
          event = new NewFeatureStoreChangeEvent(NewFeatureStoreChangeEvent.EVENT_NEW_FEATURE);
          emitEventChange();
        }
        break;
      case "action_reserve_single":
        LogUtils.i(TAG, " onAction ACTION_NEW_FEATURE_RESERVE");
        // A null payload clears the previous result. The event below is still emitted, so
        // getReserveResultData returns null after a failure.
        if (action.getData() instanceof ReserveResultData) {
          reserveResultData = (ReserveResultData) action.getData();
        } else {
          reserveResultData = null;
        }
        event = new NewFeatureStoreChangeEvent(NewFeatureStoreChangeEvent.EVENT_RESERVE);
        emitEventChange();
        break;
    }
  }

  public ReserveResultData getReserveResultData() {
    return reserveResultData;
  }
}
