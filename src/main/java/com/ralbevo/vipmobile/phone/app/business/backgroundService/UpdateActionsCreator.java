/*
 * Sends the account login request to the green day service and turns its reply into a flux action
 * on the dispatcher given at creation. The call is handed to addRequest before it is enqueued. The
 * Retrofit callback dispatches an action_login action carrying the reply's data, while failures
 * dispatch nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.backgroundService;

import android.content.Context;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;
import com.ralbevo.vipmobile.phone.app.data.UserInfo;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.net.MobileApi;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetLoginV2;
import com.ralbevo.vipmobile.phone.app.utils.DeviceUtils;
import com.ralbevo.vipmobile.phone.app.utils.IssueReport;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateActionsCreator extends ActionsCreator {

    /**
     * Each call builds a new creator bound to the given dispatcher; no instance is shared.
     */
    public static UpdateActionsCreator get(final Dispatcher dispatcher) {
        return new UpdateActionsCreator(dispatcher);
    }

    private UpdateActionsCreator(final Dispatcher dispatcher) {
        super(dispatcher);
    }


    /**
     * 登录
     *
     * @param context
     * @param account         手机账号或者邮箱
     * @param password        密码
     */
    public void login(final Context context, final String account, final String password) {
        String deviceId = SharedPreferencesUtils.getData(MobileApplication.getInstance(), "setting_deviceid", "");
        MobileApplication.getApplication().getPackageName();
        SettingUtils.getAPPLanguage(MobileApplication.getInstance());
        DeviceUtils.getAppVersion(MobileApplication.getInstance());
        GreenDayBody greenDayBody = new GreenDayBody();
        greenDayBody.account = account;
        greenDayBody.password = password;
        // The request body carries only the account and password.
        Call<UserInfo> callRequest = MobileApi.getInstance().getGreenDayService(RetLoginV2.class).login(greenDayBody);
        addRequest(callRequest);
        callRequest.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                UserInfo body = response.body();
                // Retrofit gives a null body for non-success HTTP codes, so such replies still
                // dispatch action_login, with null data; listeners must handle null.
                dispatcher.dispatch(new Action<>("action_login", body != null ? body.getData() : null));
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // A cancelled call is only logged and any other failure goes to IssueReport. In
                // both cases no action is dispatched, so listeners hear nothing.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " onFailure isCanceled");
                } else {
                    IssueReport.reportIssue(call, t);
                }
            }
        });
    }
}
