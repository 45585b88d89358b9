/*
 * Starts asynchronous network requests for server time and for the past year of recent class data,
 * and reports each outcome to the dispatcher as flux actions. Both methods dispatch
 * action_ui_loading first, enqueue the call and return at once; the callbacks later dispatch
 * either the data or action_ui_failure carrying the error status.
 */
package com.ralbevo.vipmobile.phone.app.business.contractDetials;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.RecentData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetGetTime;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetRecent;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ContractCreator extends ActionsCreator{
    /**
     * Instances come from get, which builds a new creator on every call with no caching.
     */
    protected ContractCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }
    public static ContractCreator get(Dispatcher dispatcher){
        return new ContractCreator(dispatcher);
    }

    /**
     * Success with a body dispatches the time data, and an error that is not a cancellation
     * dispatches "action_ui_failure". A null body dispatches nothing after loading.
     */
    public void getTime(){
        // Dispatched before enqueueing so the loading state is seen before any callback can report
        // a result.
        dispatcher.dispatch(new Action<>("action_ui_loading", null));
        RetrofitCall<TimeData> callRequest = RetrofitManager.getInstance().getPackageCall(RetrofitManager
                .getInstance().getService(RetGetTime.class).getTime());
        callRequest.enqueue(new RetrofitCallBack<TimeData>() {
            @Override
            public void onTaskDone(Call<TimeData> call, Response<TimeData> response) {
                if (response.body()!=null) {
                    // Only the inner getData() value is dispatched, and no action_ui_success
                    // precedes it.
                    dispatcher.dispatch(new Action<>("action_get_time", response.body().getData()));
                }
            }

            @Override
            public void onTaskError(Call<TimeData> call, Entry.Status status) {
                // A cancelled call only logs, so cancelling a request never produces a failure
                // action.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }
    public void getRecentData(){
        // one year back from now
        long startTime = CalendarUtils.getNowTime() - 24L * 3600L * 1000 * 365;
        // A second getNowTime call, so the end can be a few milliseconds past the base used for
        // the start.
        long endTime = CalendarUtils.getNowTime();
        // Both bounds are sent as plain decimal digit strings.
        String startDate = startTime + "", endDate = endTime + "";
        dispatcher.dispatch(new Action<>("action_ui_loading", null));

        RetrofitCall<RecentData> callRequest = RetrofitManager.getInstance().getPackageCall(RetrofitManager
                .getInstance().getService(RetRecent.class).getRecent(startDate, endDate));
        callRequest.enqueue(new RetrofitCallBack<RecentData>() {

            @Override
            public void onTaskDone(Call<RecentData> call, Response<RecentData> response) {
                if(response.body() != null){
                    // Success is dispatched before the data, and the whole RecentData body is
                    // passed on rather than an inner field.
                    dispatcher.dispatch(new Action<RecentData>("action_ui_success", null));
                    RecentData recentData = response.body();
                    dispatcher.dispatch(new Action<RecentData>("action_recent_class_info_list", recentData));
                }
            }

            @Override
            public void onTaskError(Call<RecentData> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });

    }
}
