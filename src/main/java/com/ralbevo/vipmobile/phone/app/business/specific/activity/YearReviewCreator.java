/*
 * Requests the current activity data from the server and turns the reply into flux actions.
 * getYearReview dispatches "action_ui_loading_no_cancel" and enqueues the request. On a reply it
 * dispatches "action_sp_activity" with the body or null, for stores such as YearReviewStore. On a
 * non-cancelled error it dispatches "action_ui_failure".
 */
package com.ralbevo.vipmobile.phone.app.business.specific.activity;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.YearReviewData;
import com.ralbevo.vipmobile.phone.app.data.post.GetActivityPost;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetActivity;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class YearReviewCreator extends ActionsCreator {

    private static final int PLATFORM = 3;
    public YearReviewCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getYearReview() {
        // The request body is a GetActivityPost created with its default constructor and no fields
        // set here.
        GetActivityPost greenDayBody = new GetActivityPost();
        Dispatcher.get().dispatch(new Action<>("action_ui_loading_no_cancel", null));
        RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetGetActivity.class).getActivity(greenDayBody)).enqueue(new RetrofitCallBack<YearReviewData>() {
            @Override
            public void onTaskDone(Call<YearReviewData> call, Response<YearReviewData> response) {
                LogUtils.i(TAG, " getYearReview onResponse");
                // A null body is still dispatched as "action_sp_activity" with null data.
                // YearReviewStore's instanceof check then ignores it.
                if (response.body() != null) {
                    Dispatcher.get().dispatch(new Action<>("action_sp_activity", response.body()));
                } else {
                    LogUtils.i(TAG, " getYearReview onResponse get data is null");
                    Dispatcher.get().dispatch(new Action<>("action_sp_activity", null));
                }
            }

            @Override
            public void onTaskError(Call<YearReviewData> call, Entry.Status status) {
                LogUtils.i(TAG, " onFailure onFailure");
                // A cancelled call produces no action at all, so this class sends nothing after
                // the loading action in that case.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    Dispatcher.get().dispatch(new Action<>("action_ui_failure", null));
                }
            }
        });
    }

}
