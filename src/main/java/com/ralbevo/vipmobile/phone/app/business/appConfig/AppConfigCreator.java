/*
 * Fetches the app configuration from the server and turns the outcome into an "action_app_config"
 * action. getAppConfig builds the request body, adding the tutormeet host from the startup
 * tracking data when that data exists, and sends it asynchronously through the GreenDay service.
 * On a usable response it dispatches the JSON result. On an empty response or an error it
 * dispatches a null payload, so listeners hear about failures as well as successes. Actions go
 * through the shared Dispatcher.get() instance, not the dispatcher passed to the constructor.
 */
package com.ralbevo.vipmobile.phone.app.business.appConfig;

import com.ralbevo.vipmobile.phone.app.data.TrackStartData;
import com.selmelia.business.module.startup.StartUtils;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.PostAppConfig;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetAppConfig;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AppConfigCreator extends ActionsCreator {
    private static final String TAG = AppConfigCreator.class.getSimpleName();

    protected AppConfigCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds a new creator on every call; nothing is cached, so two calls never return the same
     * object.
     */
    public static AppConfigCreator get(Dispatcher dispatcher) {
        return new AppConfigCreator(dispatcher);
    }

    public void getAppConfig() {
        LogUtils.i(TAG, "getAppConfig");
        // The tracking data can be null, and then the body is sent without a tutormeet host.
        TrackStartData.Data data = StartUtils.Companion.getTrackStartData();
        PostAppConfig greenDayBody = new PostAppConfig();
        if (data != null) {
            greenDayBody.setTutormeetHost(data.getTutormeetHost());
        }
        // getPackageCall wraps the raw Retrofit call, so the response comes back through the
        // onTaskDone and onTaskError methods below.
        RetrofitCall<AppConfigData> appcall = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetAppConfig.class).getAppConfig(greenDayBody));

        appcall.enqueue(new RetrofitCallBack<AppConfigData>() {
            @Override
            public void onTaskDone(Call<AppConfigData> call, Response<AppConfigData> response) {
                TraceLog.i();
                // Both the body and its JSON result must be present. A body without jsonResult
                // counts as a failure and is sent as a null payload, which AppConfigStore treats
                // as a failed fetch.
                if (response.body() != null && response.body().getJsonResult() != null) {
                    Dispatcher.get().dispatch(new Action("action_app_config", response.body().getJsonResult()));
                } else {
                    TraceLog.i(" getAppConfig onResponse get data is null");
                    Dispatcher.get().dispatch(new Action("action_app_config", null));
                }
            }

            @Override
            public void onTaskError(Call<AppConfigData> call, Entry.Status status) {
                // The error status is not passed on; the store gets the same null payload as for
                // an empty response.
                Dispatcher.get().dispatch(new Action("action_app_config", null));
            }
        });
    }
}
