/*
 * Fetches a consultant's feedback for one session over Retrofit and reports progress as flux
 * actions on the dispatcher. A loading action goes out first. It is followed either by the
 * feedback data and then a success action, or by a failure action carrying an ErrorCode.
 * AdviserToReviewStore consumes the data action, so its type string must match the store's switch
 * case exactly, spelling included.
 */
package com.ralbevo.vipmobile.phone.app.business.adviserToReview;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetConsultantFeeback;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AdviserToReviewCreator extends ActionsCreator {

    /**
     * Returns a new creator on every call; nothing is cached, so each activity gets its own
     * instance.
     */
    public static AdviserToReviewCreator get(Dispatcher dispatcher) {
        return new AdviserToReviewCreator(dispatcher);
    }

    protected AdviserToReviewCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getConsultantFeeback(String sessionSn) {
        // The loading action is dispatched on the calling thread before the request is enqueued,
        // so it always precedes any result action.
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        // RetrofitManager builds the service proxy and wraps its call in a RetrofitCall that
        // reports through onTaskDone and onTaskError.
        RetrofitCall<ConsultantFeedbackData> callRequest = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getService(RetConsultantFeeback.class).getConsultantFeeback(sessionSn));
        callRequest.enqueue(new RetrofitCallBack<ConsultantFeedbackData>() {
            @Override
            public void onTaskDone(Call<ConsultantFeedbackData> call, Response<ConsultantFeedbackData> response) {
                // A null body dispatches nothing further, so neither a success nor a failure
                // action follows the loading action.
                if (response.body() != null) {
                    // The data action goes out before the success action, so the store holds the
                    // new feedback by the time success is dispatched.
                    dispatcher.dispatch(new Action<>("action_consultant_feeback", response.body()));
                    dispatcher.dispatch(new Action<>("action_ui_success", null));
                }
            }

            @Override
            public void onTaskError(Call<ConsultantFeedbackData> call, Entry.Status status) {
                // A cancelled call is only logged, with no failure action dispatched.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                    return;
                }
                // Every other error is wrapped in an ErrorCode built from the Entry.Status and
                // dispatched as the failure action.
                dispatcher.dispatch(new Action<>("action_ui_failure", new ErrorCode(status)));
            }

        });

    }
}
