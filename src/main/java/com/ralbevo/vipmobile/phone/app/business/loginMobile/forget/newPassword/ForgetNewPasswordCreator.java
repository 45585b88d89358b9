/*
 * Sends the two network requests of password recovery and turns each outcome into a flux action on
 * the dispatcher. sendVerifyCode and resetPassword follow the same pattern: they enqueue a call,
 * dispatch the response body when the call is done, dispatch null on a non-cancelled error, and
 * only log a cancelled call. The action type strings must match the cases in
 * ForgetNewPasswordStore.onAction, which stores each payload and tells the activity.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.newPassword;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;
import com.ralbevo.vipmobile.phone.app.data.SetPasswordData;
import com.ralbevo.vipmobile.phone.app.data.post.SendVerificateCodePost;
import com.ralbevo.vipmobile.phone.app.data.post.SetPasswordPost;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSendVerificateCode;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSetPassword;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetNewPasswordCreator extends ActionsCreator {


    protected ForgetNewPasswordCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Requests a verification code for the given mobile number and reports the reply as
     * action_send_reset_password.
     */
    public void sendVerifyCode(String mobile) {
        SendVerificateCodePost sendVerificateCodePost = new SendVerificateCodePost();
        sendVerificateCodePost.setMobile(mobile);
        // The verification type is fixed at 1 for this flow.
        sendVerificateCodePost.setVerificationType(1);
        RetrofitCall<SendVerificationCodeData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager
                .getInstance().getGreenDayService(RetSendVerificateCode.class).getVerificationCode(sendVerificateCodePost));
        requestCall.enqueue(new RetrofitCallBack<SendVerificationCodeData>() {
            @Override
            public void onTaskError(Call<SendVerificationCodeData>  call, Entry.Status status) {
                // A cancelled call dispatches nothing, so neither the store nor the screen hears
                // of it.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " sendVerifyCode onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_send_reset_password", null));
                }
            }

            @Override
            public void onTaskDone(Call<SendVerificationCodeData> call, Response<SendVerificationCodeData> response) {
                LogUtils.i(TAG, " sendVerifyCode onResponse");
                // The body is passed on as it is; the store keeps it only if it is a
                // SendVerificationCodeData and otherwise clears its field.
                dispatcher.dispatch(new Action<>("action_send_reset_password", response.body()));
            }
        });
    }

    /**
     * Submits the new password, verification code and clientSn, and reports the reply as
     * action_reset_password.
     */
    public void resetPassword(SetPasswordPost setPasswordPost) {
        RetrofitCall<SetPasswordData> requestCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager
                .getInstance().getGreenDayService(RetSetPassword.class).resetPassword(setPasswordPost));
        requestCall.enqueue(new RetrofitCallBack<SetPasswordData>() {
            @Override
            public void onTaskError(Call<SetPasswordData>  call, Entry.Status status) {
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " sendVerifyCode onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_reset_password", null));
                }
            }

            @Override
            public void onTaskDone(Call<SetPasswordData> call, Response<SetPasswordData> response) {
                LogUtils.i(TAG, " sendVerifyCode onResponse");
                // The store reads this payload as SetPasswordData, and the activity then checks
                // isData() on it.
                dispatcher.dispatch(new Action<>("action_reset_password", response.body()));
            }
        });
    }
}
