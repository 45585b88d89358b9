/*
 * Flux store that turns four startup action types into LogoChangeEvent statuses for LogoActivity.
 * Only action_mobile_api_init also keeps its payload, as the DeviceData returned by getDeviceData.
 */
package com.ralbevo.vipmobile.phone.app.business.logo;

import com.ralbevo.vipmobile.phone.app.data.DeviceData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class LogoStore extends Store {
  private final String TAG = LogoStore.class.getSimpleName();
  private DeviceData deviceData;


  public DeviceData getDeviceData() {
    return deviceData;
  }

  @Override
  public void onAction(Action action) {
    // Action types outside these four cases change nothing and emit no event.
    switch (action.getType()) {
      case "action_mobile_api_init":
        // The cast throws ClassCastException if the payload is not DeviceData; a null payload
        // simply sets deviceData to null.
        deviceData = (DeviceData) action.getData();
        event = new LogoChangeEvent(LogoChangeEvent.MobileApiInitEventStatus);
        emitEventChange();
        break;
      case "action_track_start":
        event = new LogoChangeEvent(LogoChangeEvent.TrackStartEventStatus);
        emitEventChange();
        break;
      case "action_tutor_get_config":
        event = new LogoChangeEvent(LogoChangeEvent.TutorGetConfigEventStatus);
        emitEventChange();
        break;
      case "action_logo_failure":
        event = new LogoChangeEvent(LogoChangeEvent.LOGO_FAILURE_EVENT_STATUS);
        emitEventChange();
        break;
    }
  }

  /**
   * This is a non-static inner class, so each event needs a LogoStore instance to exist. The
   * status string is the only data it carries.
   */
  public class LogoChangeEvent extends BaseStoreChangeEvent {
    public static final String MobileApiInitEventStatus = "mobile_api_init_event_status";
    public static final String TrackStartEventStatus = "track_start_event_status";
    public static final String TutorGetConfigEventStatus = "tutor_get_config_event_status";
    public static final String LOGO_FAILURE_EVENT_STATUS = "logo_failure_event_status";

    public LogoChangeEvent(String status) {
      super(status);
    }

  }


}
