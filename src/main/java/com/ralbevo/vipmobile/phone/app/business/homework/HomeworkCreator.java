/*
 * Turns homework load and submit requests into flux actions on the dispatcher passed at
 * construction. Each public method first dispatches action_ui_loading, enqueues a RetrofitCall
 * built through RetrofitManager from the RetHomework service, and in the callback dispatches
 * either a data action followed by action_ui_success, or action_ui_failure. HomeworkStore handles
 * the two data actions. A cancelled call dispatches nothing, so its loading action gets no
 * matching success or failure.
 */
package com.ralbevo.vipmobile.phone.app.business.homework;

import com.selmelia.business.databean.login.UserDataBean;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.HomeworkData;
import com.ralbevo.vipmobile.phone.app.data.SubmitHomeworkData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetHomework;
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Response;

public class HomeworkCreator extends ActionsCreator {

    private static final String TAG = HomeworkCreator.class.getSimpleName();

    /**
     * Returns a fresh instance on every call, bound to the given dispatcher; no instance is cached
     * or shared.
     */
    public static HomeworkCreator get(Dispatcher dispatcher) {
        return new HomeworkCreator(dispatcher);
    }

    protected HomeworkCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getHomework(String sessionSn) {
        LogUtils.i(TAG, "getHomework");
        // Loading goes out before the request is enqueued, so it always precedes the success or
        // failure sent from the callback.
        dispatcher.dispatch(new Action<Void>("action_ui_loading", null));
        RetrofitCall<HomeworkData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance()
                .getService(RetHomework.class).getHomework(sessionSn));
        requestCall.enqueue(new RetrofitCallBack<HomeworkData>() {
            @Override
            public void onTaskDone(Call<HomeworkData> call, Response<HomeworkData> response) {
                LogUtils.i(TAG, "getHomework onResponse");
                // Data and success are dispatched only when both the body and its data are
                // non-null. A response without them dispatches "action_ui_failure".
                if (response.body() != null && response.body().getData() != null) {
                    LogUtils.i(TAG, "getHomework onResponse send data");
                    dispatcher.dispatch(new Action<>("action_homework_load_data", response.body().getData()));
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                } else {
                    dispatcher.dispatch(new Action<Void>("action_ui_failure", null));
                }
            }

            @Override
            public void onTaskError(Call<HomeworkData> call, Entry.Status status) {
                LogUtils.i(TAG, "getHomework onFailure");
                // A cancelled call ends with only a log line, while every other error dispatches
                // action_ui_failure.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<Void>("action_ui_failure", null));
                }
            }
        });
    }

    public void submitHomework(String homeworkSn, String questions) {


        // Reads brandId, clientSn and token from the stored user data, and the app version, before
        // anything is dispatched; the user data has to be present when this method is called.
        UserDataBean.Data data = UserUtils.getUserData();
        int brandId = data.getBrandId();
        String clientSn = data.getClientSn();
        String token = data.getToken();
        String version = DeviceUtils.getAppVersion(MobileApplication.getInstance());

        LogUtils.i(TAG, "submitHomework");

        dispatcher.dispatch(new Action<Void>("action_ui_loading", null));

        // Unlike getHomework, the call comes from getNoInterceptorService, and the user values and
        // version are passed as explicit request arguments alongside homeworkSn and questions.
        RetrofitCall<SubmitHomeworkData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance()
                .getNoInterceptorService(RetHomework.class).submitHomework(homeworkSn, questions, brandId, clientSn, version, token));
        requestCall.enqueue(new RetrofitCallBack<SubmitHomeworkData>() {
            @Override
            public void onTaskDone(Call<SubmitHomeworkData> call, Response<SubmitHomeworkData> response) {
                LogUtils.i(TAG, "submitHomework onResponse");
                // Same rule as getHomework: the submit data action and success go out only when
                // the body and its data are both non-null, otherwise failure.
                if (response.body() != null && response.body().getData() != null) {
                    LogUtils.i(TAG, "submitHomework onResponse send data");
                    dispatcher.dispatch(new Action<>("action_homework_submit_data", response.body().getData()));
                    dispatcher.dispatch(new Action<Void>("action_ui_success", null));
                } else {
                    dispatcher.dispatch(new Action<Void>("action_ui_failure", null));
                }
            }

            @Override
            public void onTaskError(Call<SubmitHomeworkData> call, Entry.Status status) {
                LogUtils.i(TAG, "submitHomework onFailure");
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<Void>("action_ui_failure", null));
                }
            }
        });
    }
}
