/*
 * Sends two network requests and reports their results as flux actions. getNewFeature fetches
 * feature configuration, caches the body through NewFeatureUtils.save and dispatches
 * action_new_feature. reserve posts data with the stored device id and dispatches
 * action_reserve_single. Neither method dispatches anything for a cancelled call. Other errors
 * dispatch the same action type with a null payload, and NewFeatureStore handles that null
 * differently for each type.
 */
package com.ralbevo.vipmobile.phone.app.business.newYear;

import com.selmelia.business.databean.login.UserDataBean;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.NewFeatureData;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetNewFeatureData;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetReserve;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Response;

public class NewFeatureCreator extends ActionsCreator {
  private static final int PLATFORM = 3;

  public NewFeatureCreator(Dispatcher dispatcher) {
    super(dispatcher);
  }

  /**
   * The float ratio is sent in its string form; for example, 1.5f is sent as "1.5".
   */
  public void getNewFeature(float ratio) {
    // The token stays empty for logged-out users, and the request is still sent without one.
    String token = "";
    boolean isLogin = UserUtils.isLogin();
    if (isLogin) {
      UserDataBean.Data data = UserUtils.getUserData();
      token = data.getToken();
    }
    String local = SettingUtils.getAPPLanguage(MobileApplication.getInstance());

    int brandId = UserUtils.getBrandId();
    // This request uses the no-interceptor service, while reserve uses the default service.
    RetrofitCall<NewFeatureData> call = RetrofitManager.getInstance().getPackageCall
        (RetrofitManager.getInstance().getNoInterceptorService(RetNewFeatureData.class).getNewFeature(String.valueOf(ratio), PLATFORM, token, local, brandId));
    call.enqueue(new RetrofitCallBack<NewFeatureData>() {
      @Override
      public void onTaskDone(Call<NewFeatureData> call, Response<NewFeatureData> response) {
        LogUtils.i(TAG, " getNewFeature onResponse");
        if (response.body() != null) {
          // The body is saved before the action is dispatched, so NewFeatureUtils readers already
          // see the new data when the store emits its event. The action goes through the global
          // Dispatcher.get() rather than this creator's dispatcher field.
          NewFeatureUtils.save(response.body());
          Dispatcher.get().dispatch(new Action<>("action_new_feature", response.body()));
        }
      }

      @Override
      public void onTaskError(Call<NewFeatureData> call, Entry.Status status) {
        LogUtils.i(TAG, " onFailure onFailure");
        if (call.isCanceled()) {
          LogUtils.i(TAG, " onFailure isCanceled");
        } else {
          // NewFeatureStore accepts only a NewFeatureData payload, so this null dispatch updates
          // nothing and emits no event.
          Dispatcher.get().dispatch(new Action<NewFeatureData>("action_new_feature", null));
        }
      }
    });
  }

  public void reserve(String data) {
    // The token is the device id that LogoActionsCreator.initMobileApi stored. If that id was
    // never stored, an empty string is sent.
    String token = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_deviceid", "");
    dispatcher.dispatch(new Action<>("action_ui_loading", null));
    RetrofitCall<ReserveResultData> call = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetReserve.class).reserve(token, data));
    call.enqueue(new RetrofitCallBack<ReserveResultData>() {
      @Override
      public void onTaskDone(Call<ReserveResultData> call, Response<ReserveResultData> response) {
        ReserveResultData data = response.body();
        // A successful response with an empty body dispatches nothing, unlike the error path
        // below.
        if (data != null) {
          LogUtils.i(TAG, " onResponse data ");
          dispatcher.dispatch(new Action<>("action_reserve_single", data));
        }
      }

      @Override
      public void onTaskError(Call<ReserveResultData> call, Entry.Status status) {
        if (call.isCanceled()) {
          LogUtils.i(TAG, " onFailure isCanceled");
        } else {
          // The store still emits EVENT_RESERVE for this null payload and clears its previous
          // result.
          dispatcher.dispatch(new Action<ReserveResultData>("action_reserve_single", null));
        }
      }
    });
  }
}
