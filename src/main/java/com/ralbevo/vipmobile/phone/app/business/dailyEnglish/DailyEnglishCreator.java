/*
 * Turns two server requests into flux actions on the dispatcher. getDailyEnglish first dispatches
 * a loading action and sends the page index and size as a JSON body. On reply it dispatches the
 * body as a list action; on error it dispatches a failure action carrying an ErrorCode built from
 * the status. checkCustomerTest fetches completion flags for three tests and dispatches them as
 * action_dcgs, and its errors are ignored. Both requests run asynchronously through enqueue, so
 * the actions arrive after the method has returned.
 */
package com.ralbevo.vipmobile.phone.app.business.dailyEnglish;

import com.google.gson.JsonObject;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.CheckCustomerTestData;
import com.ralbevo.vipmobile.phone.app.data.DailyEnglishData;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCheckCustomerTest;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetDailyEnglish;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class DailyEnglishCreator extends ActionsCreator {

    /**
     * Builds a new instance on every call rather than sharing one.
     */
    public static DailyEnglishCreator get(Dispatcher dispatcher) {
        return new DailyEnglishCreator(dispatcher);
    }

    protected DailyEnglishCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


    //获取每日一句数据
    public void getDailyEnglish(String testPageIndex, String testPageSize) {
        // Dispatched before the request is sent, so the loading state starts first;
        // DailyEnglishStore has no case for this type.
        dispatcher.dispatch(new Action<Object>("action_ui_loading", null));
        JsonObject loadData = new JsonObject();
        // Both values go out as JSON strings, e.g. {"PageIndex":"0","PageSize":"20"} for the
        // activity's defaults.
        loadData.addProperty("PageIndex", testPageIndex);
        loadData.addProperty("PageSize", testPageSize);
        RetrofitCall<DailyEnglishData> dailyEnglishDataRetrofitCall = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance()
                        .getGreenDayService(RetDailyEnglish.class).getDailyEnglish(loadData));
        dailyEnglishDataRetrofitCall.enqueue(new RetrofitCallBack<DailyEnglishData>() {
            @Override
            public void onTaskDone(Call<DailyEnglishData> call, Response<DailyEnglishData> response) {
                // An empty body dispatches nothing, so neither the list event nor the error event
                // follows.
                if (response.body() != null)
                    dispatcher.dispatch(new Action<Object>("action_daily_english_list", response.body()));
            }

            @Override
            public void onTaskError(Call<DailyEnglishData> call, Entry.Status status) {
                // A cancelled call is only logged, so no failure view appears for it.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // DailyEnglishStore turns this action into its error event, which the activity
                    // shows as the no-signal view.
                    dispatcher.dispatch(new Action<ErrorCode>("action_ui_failure", new ErrorCode(status)));
                }
            }
        });
    }

    //获取dcgs、第一次测试以及级别测试的完成状态
    public void checkCustomerTest() {
        // Built with getService, not the getGreenDayService used for the list request above.
        RetrofitCall<CheckCustomerTestData> checkCustomerTestRetrofitCall = RetrofitManager.getInstance()
                .getPackageCall(RetrofitManager.getInstance()
                        .getService(RetCheckCustomerTest.class).checkCustomerTest());
        checkCustomerTestRetrofitCall.enqueue(new RetrofitCallBack<CheckCustomerTestData>() {
            @Override
            public void onTaskDone(Call<CheckCustomerTestData> call, Response<CheckCustomerTestData> response) {
                if (response.body() != null)
                    dispatcher.dispatch(new Action<Object>("action_dcgs", response.body()));
            }

            // Errors dispatch nothing, so the flags saved earlier by the store stay as they were.
            @Override
            public void onTaskError(Call<CheckCustomerTestData> call, Entry.Status status) {
            }
        });
    }
}
