/*
 * Sends the registration request and turns its outcome into flux actions. register first
 * dispatches a loading action that cannot be cancelled, stamps the brand and the channel onto the
 * RegisterPost, then enqueues the call. RegisterDetailsStore picks up the resulting submit action.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.details;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.RegisterData;
import com.ralbevo.vipmobile.phone.app.data.post.RegisterPost;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RegisterRet;
import com.ralbevo.vipmobile.phone.app.utils.ChannelUtil;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterDetailsCreator extends ActionsCreator {

    protected RegisterDetailsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


    public void register(RegisterPost registerPost) {
        LogUtils.i(TAG, " checkAccountExist ");
        dispatcher.dispatch(new Action("action_ui_loading_no_cancel", null));

        // Brand is fixed at 2 and the channel comes from the application, overwriting any values
        // the caller set.
        registerPost.setBrand(2);
        registerPost.channel = ChannelUtil.getChannel(MobileApplication.getInstance());

        RetrofitCall<RegisterData> requestCall = RetrofitManager.getInstance().getPackageCall(
                RetrofitManager.getInstance().getGreenDayService(RegisterRet.class).registerSubmit(registerPost));

        requestCall.enqueue(new RetrofitCallBack<RegisterData>() {
            @Override
            public void onTaskDone(Call<RegisterData> call, Response<RegisterData> response) {
                LogUtils.i(TAG, " checkAccountExist onResponse");
                dispatcher.dispatch(new Action("action_register_submit", response.body()));
            }

            @Override
            public void onTaskError(Call<RegisterData> call, Entry.Status status) {
                // A cancelled call only logs, so no submit action is sent and the screen receives
                // no result event. Other errors dismiss the loading state, then send a submit
                // action with null data, which onSubmitEvent reports as a failure.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " checkAccountExist onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action("action_ui_dismiss", null));
                    dispatcher.dispatch(new Action("action_register_submit", null));
                }
            }
        });


    }







}
