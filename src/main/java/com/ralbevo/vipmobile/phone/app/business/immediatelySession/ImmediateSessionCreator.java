/*
 * Issues the two requests the immediate-session screen needs, server time and session details, and
 * turns each reply into a flux Action for the store. Each method gets a service from
 * RetrofitManager, wraps its call and enqueues it, so results arrive asynchronously through
 * RetrofitCallBack. Successful replies are posted through Dispatcher.get(). Errors go through the
 * dispatcher given to the constructor as "action_ui_failure" carrying an ErrorCode. A cancelled
 * call is only logged.
 */
package com.ralbevo.vipmobile.phone.app.business.immediatelySession;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetTime;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSessionInfo;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ImmediateSessionCreator extends ActionsCreator {

    private static final String TAG = ImmediateSessionCreator.class.getSimpleName();

    /**
     * Instances come from get, which builds a new creator on every call instead of caching one.
     */
    protected ImmediateSessionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static ImmediateSessionCreator get(Dispatcher dispatcher) {
        return new ImmediateSessionCreator(dispatcher);
    }

    public void getTime() {
        RetGetTime getTime = RetrofitManager.getInstance().getService(RetGetTime.class);
        RetrofitCall<TimeData> packageCall = RetrofitManager.getInstance().getPackageCall(getTime.getTime());
        packageCall.enqueue(new RetrofitCallBack<TimeData>() {
            @Override
            public void onTaskDone(Call<TimeData> call, Response<TimeData> response) {

                LogUtils.i(TAG," getTime onResponse ");
                // The body is dispatched even when it is null, and the store marks the time as
                // loaded in either case. The action type string must match the one handled in
                // ImmediatelySessionStore.onAction.
                Dispatcher.get().dispatch(new Action<>("action_immediate_session_get_time", response.body()));

            }

            @Override
            public void onTaskError(Call<TimeData> call, Entry.Status status) {
                // A cancelled request dispatches no failure action, so the screen gets no error
                // for it.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    public void getSessionInfo(String sessionSn) {
        LogUtils.i(TAG, " getSessionInfo ", sessionSn);
        RetSessionInfo retSessionInfo = RetrofitManager.getInstance().getService(RetSessionInfo.class);
        RetrofitCall<SessionInfoData> packageCall = RetrofitManager.getInstance().getPackageCall(retSessionInfo.getSessionInfo(sessionSn));
        packageCall.enqueue(new RetrofitCallBack<SessionInfoData>() {
            @Override
            public void onTaskDone(Call<SessionInfoData> call, Response<SessionInfoData> response) {
                LogUtils.i(TAG, " getSessionInfo onResponse ");
                SessionInfoData sessionInfoData = response.body();
                // Only the first DataBean of the reply is used. When the list is missing or empty
                // nothing is dispatched, so the store never marks session info as loaded and the
                // enter-session event does not fire.
                if (sessionInfoData != null && sessionInfoData.getData() != null && sessionInfoData.getData().size() > 0) {
                    LogUtils.i(TAG, " ACTION_SESSION_DETAILS_INIT_DATA get session info ");
                    SessionInfoData.DataBean dataBean = sessionInfoData.getData().get(0);
                    Dispatcher.get().dispatch(new Action<>("action_immediate_session_get_session_data", dataBean));
                }
            }

            @Override
            public void onTaskError(Call<SessionInfoData> call, Entry.Status status) {
                LogUtils.i(TAG, " onFailure ");
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

}
