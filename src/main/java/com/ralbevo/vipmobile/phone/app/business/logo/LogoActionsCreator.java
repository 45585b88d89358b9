/*
 * Runs the app's startup sequence for the logo screen and turns its outcome into flux actions.
 * initMobileApi configures the MobTrackApi singleton (host type, brand, upload level, UI style and
 * logging), then hands the application, language and brand to StartUtils.startup. On success the
 * callback applies the host from the track-start data and dispatches action_track_start; on
 * failure it dispatches action_logo_failure. The device id is written to shared preferences on
 * every call.
 */
package com.ralbevo.vipmobile.phone.app.business.logo;

import android.content.Context;
import android.text.TextUtils;

import com.mobtrack.MobTrackApi;
import com.ralbevo.vipmobile.phone.app.data.TrackStartData;
import com.selmelia.business.module.startup.GreenDayBodyUtils;
import com.selmelia.business.module.startup.StartUtils;
import com.selmelia.business.module.startup.StartupCallback;
import com.renronex.utils.SDKLog;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.obleno.common.TutorSetting;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;
import com.ralbevo.androidcore.bugreport.BugReportManager;
import com.ralbevo.androidcore.utils.DeviceInfo;
import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.TutorUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

public class LogoActionsCreator extends ActionsCreator {
  /**
   * Returns a new creator on each call; the only thing instances share is the dispatcher passed
   * in.
   */
  public static LogoActionsCreator get(Dispatcher dispatcher) {
    return new LogoActionsCreator(dispatcher);
  }

  private LogoActionsCreator(Dispatcher dispatcher) {
    super(dispatcher);
  }

  //Init Mobile Api;
  public void initMobileApi(final Context context, int uiStyle) {
    // Stage mode is checked before the brand. Stage gives host type 4, brands 2 and 4 give type 2,
    // and any other brand gives type 1; for example, brand 3 outside stage gets type 1.
    final int brandId = UserUtils.getBrandId();
    MobTrackApi mobtrack = MobTrackApi.getInstance(context);
    if (TutorUtils.isMobapiStage(context)) {
      mobtrack.setHostType(4);
    } else {
      if (brandId != 2 && brandId != 4) {
        mobtrack.setHostType(1);
      } else {
        mobtrack.setHostType(2);
      }
    }
    dispatcher.dispatch(new Action<>("action_ui_loading", null));
    mobtrack.setBrand(String.valueOf(brandId));
    mobtrack.setUploadMsgLevel(4);
    mobtrack.setUiStyle(uiStyle);
    mobtrack.isShowLog(SDKLog.SDKLog);
    if (UserUtils.isLogin()) {
      // Bug reports are tagged with the account only when a user is logged in; otherwise the user
      // id is left as it was.
      BugReportManager.getsInstance().setUserId(UserUtils.getUserData().getAccount());
    }
    StartUtils start = new StartUtils();
    dispatcher.dispatch(new Action<>("action_ui_loading", null));
    start.startup(MobileApplication.getInstance(),
        SettingUtils.getAPPLanguage(context), UserUtils.getBrandId(),
        new StartupCallback() {
          @Override
          public void onSuccessful() {
            TraceLog.i();
            dispatcher.dispatch(new Action<>("action_ui_success", null));
            // setHost runs before action_track_start is dispatched, so the API host and the
            // tutormeet host are already set when LogoStore and LogoActivity react to that action.
            setHost();
            dispatcher.dispatch(new Action<>("action_track_start", null));
          }

          @Override
          public void onFail(Entry.Status error) {
            TraceLog.i();
            dispatcher.dispatch(new Action<>("action_logo_failure", null));
          }

          @Override
          public void onSetupGreenDayBody() {
            GreenDayBodyUtils.Companion.init(SettingUtils.getAPPLanguageForGreenDay(context), UserUtils.getBrandId(), 1, DeviceInfo.VersionName);
          }
        });
    // This value is stored under "setting_deviceid", and NewFeatureCreator.reserve later reads it
    // back as its token.
    SharedPreferencesUtils.setData(MobileApplication.getInstance(), "setting_deviceid",
        DeviceUtils.getImei(context));
  }

  /**
   * Reads the track-start data from StartUtils. Only when that data exists and has a non-empty API
   * host does it rewrite the HostManager base URL and the tutormeet host; otherwise both stay
   * unchanged.
   */
  private void setHost() {
    TrackStartData.Data trackStart = StartUtils.Companion.getTrackStartData();
    if (trackStart != null && !TextUtils.isEmpty(trackStart.getApiHost())) {
      // The test path suffix is used when HostManager reports host type 4, and the regular suffix
      // for any other type.
      if (HostManager.getInstance().getHostType() == 4) {
        TraceLog.d(TAG + "set api hoast:" + trackStart.getApiHost() + "/mobcommon_test/webapi/");
        HostManager.getInstance().setHost(trackStart.getApiHost() + "/mobcommon_test/webapi/");
      } else {
        TraceLog.d(TAG + "set api hoast:" + trackStart.getApiHost() + "/mobcommon/webapi/");
        HostManager.getInstance().setHost(trackStart.getApiHost() + "/mobcommon/webapi/");
      }
      TutorSetting.getInstance(MobileApplication.getInstance()).setTutormeetHost(trackStart.getTutormeetHost());
    }
  }
}
