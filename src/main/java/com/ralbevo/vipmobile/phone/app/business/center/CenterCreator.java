/*
 * Sends the personal-center network requests and reports their results as flux actions on the
 * injected dispatcher. getSettingData fetches the settings and forwards only their data part.
 * submitData posts feedback text and surrounds the request with loading, success and failure UI
 * actions. Both methods use asynchronous RetrofitCall callbacks, and a cancelled call only writes
 * a log line.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.PersonalSetttingData;
import com.ralbevo.vipmobile.phone.app.data.PersonalSubmitDate;
import com.ralbevo.vipmobile.phone.app.data.PostSubmitSuggest;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSettingData;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSubmit;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Response;

public class CenterCreator extends ActionsCreator {

    protected CenterCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static CenterCreator get(Dispatcher dispatcher) {
        return new CenterCreator(dispatcher);
    }

    /**
     * Only a non-null body produces an action. An empty body ends without any success or failure
     * action.
     */
    public void getSettingData() {


        RetrofitCall<PersonalSetttingData> callRequest = RetrofitManager
                .getInstance().getPackageCall(RetrofitManager.getInstance()
                        .getService(RetSettingData.class)
                        .getSettingData());
        callRequest.enqueue(new RetrofitCallBack<PersonalSetttingData>() {

            @Override
            public void onTaskDone(Call<PersonalSetttingData> call, Response<PersonalSetttingData> response) {
                PersonalSetttingData body = response.body();
                if (body != null) {
                    // The data part is forwarded as it is, even when it is null.
                    PersonalSetttingData.DataBean data = body.getData();
                    dispatcher.dispatch(new Action("action_setting_class_info_list", data));
                }

            }

            @Override
            public void onTaskError(Call<PersonalSetttingData> call, Entry.Status status) {
                // A cancelled call only logs, so no error is shown for a request that was
                // cancelled.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // Only status code 100013 raises "action_ui_failure". Every other error on
                    // this request is dropped without an action.
                    if (status.getCode() == 100013) {
                        dispatcher.dispatch(new Action("action_ui_failure", new ErrorCode(status)));
                    }

                }

            }
        });

    }

    //提交反馈
    public void submitData(String opinion) {
        PostSubmitSuggest postSubmitSuggest = new PostSubmitSuggest();
        // The client serial number is added only for a logged-in user. Otherwise the suggestion is
        // sent without it.
        if (UserUtils.isLogin()) {
            postSubmitSuggest.setClientSn(UserUtils.getClientSn());
        }
        postSubmitSuggest.setSuggest(opinion);
        // The loading action is dispatched before the request is queued, so the UI shows progress
        // for the whole round trip.
        dispatcher.dispatch(new Action("action_ui_loading", null));
        RetrofitCall<PersonalSubmitDate> callRequest = RetrofitManager
                .getInstance()
                .getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetSubmit.class)
                        .postSubmit(postSubmitSuggest));

        callRequest.enqueue(new RetrofitCallBack<PersonalSubmitDate>() {
            @Override
            public void onTaskDone(Call<PersonalSubmitDate> call, Response<PersonalSubmitDate> response) {
                PersonalSubmitDate list = response.body();
                // The success action is dispatched before the response data. A null body
                // dispatches neither of them.
                if (list != null) {
                    dispatcher.dispatch(new Action("action_ui_success", null));
                    dispatcher.dispatch(new Action("action_personalsubmit_class_info_list", list));
                }


            }

            @Override
            public void onTaskError(Call<PersonalSubmitDate> call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    // Unlike getSettingData, every error on a call that was not cancelled becomes
                    // "action_ui_failure", with an ErrorCode built from the status.
                    dispatcher.dispatch(new Action("action_ui_failure", new ErrorCode(status)));
                }

            }
        });

    }
}
