/*
 * Sends the three network requests of phone registration (account lookup, code sending and code
 * checking) and turns each reply into a flux Action on the shared dispatcher. Each public method
 * builds a request body, wraps the service call in a RetrofitCall and enqueues it. The method
 * returns at once, and the dispatch happens later in the callback. Every outcome except
 * cancellation dispatches an action whose type string RegisterPhoneStore switches on, and a
 * cancelled call dispatches nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify;

import com.google.gson.JsonObject;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.CheckAccountExistData;
import com.ralbevo.vipmobile.phone.app.data.CheckVerificateCodeData;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;
import com.ralbevo.vipmobile.phone.app.data.post.CheckVerificateCodePost;
import com.ralbevo.vipmobile.phone.app.data.post.SendVerificateCodePost;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.ActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCheckAccountExist;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetCheckVerificateCode;
import com.ralbevo.vipmobile.phone.app.model.retrofit.RetSendVerificateCode;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 验证创建器
 */
public class RegisterPhoneCreator extends ActionsCreator {
    private static final String TAG = RegisterPhoneStore.class.getSimpleName();

    protected RegisterPhoneCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Asks the server whether the phone is already registered, and the reply body, possibly null,
     * goes out as action_register_phone_check.
     */
    public void checkAccountExist(String phone) {
        LogUtils.i(TAG, " checkAccountExist ");
        JsonObject jsonObject = new JsonObject();
        // The body is a plain JSON object with one Mobile property, unlike the other two requests,
        // which use typed post objects.
        jsonObject.addProperty("Mobile", phone);
        RetrofitCall<CheckAccountExistData> call = RetrofitManager.getInstance().getPackageCall(
                RetrofitManager.getInstance().getGreenDayService(RetCheckAccountExist.class)
                        .checkUserExist(jsonObject));
        call.enqueue(new RetrofitCallBack<CheckAccountExistData>() {
            @Override
            public void onTaskDone(Call<CheckAccountExistData> call, Response<CheckAccountExistData> response) {
                LogUtils.i(TAG, " checkAccountExist onResponse");
                dispatcher.dispatch(new Action<CheckAccountExistData>("action_register_phone_check", response.body()));
            }

            @Override
            public void onTaskError(Call<CheckAccountExistData> call, Entry.Status status) {
                // A cancelled call dispatches nothing, so the store keeps its earlier result and
                // no change event fires. Otherwise an ErrorCode goes out under the same type,
                // which the store sees is not CheckAccountExistData, so it clears its lookup
                // result.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " checkAccountExist onFailure isCanceled");
                } else {
                    // 执行其他失败操作
                    dispatcher.dispatch(new Action<ErrorCode>("action_register_phone_check", new ErrorCode(status)));
                }
            }
        });
    }

    /**
     * Requests a verification code for the phone and country. The reply is stamped with both
     * values so later steps can read them back from the store.
     */
    public void sendVerifyCode(String phone, String contray) {
        SendVerificateCodePost verificateCodePost = new SendVerificateCodePost();
        verificateCodePost.setMobile(phone);
        // The verification type is fixed at 0 here and in checkVerifyCode, so both requests carry
        // the same type.
        verificateCodePost.setVerificationType(0);
        verificateCodePost.setCountry(contray);
        RetrofitCall<SendVerificationCodeData> call = RetrofitManager.getInstance().getPackageCall(
                RetrofitManager.getInstance().getGreenDayService(RetSendVerificateCode.class)
                        .getVerificationCode(verificateCodePost));
        call.enqueue(new RetrofitCallBack<SendVerificationCodeData>() {
            @Override
            public void onTaskDone(Call<SendVerificationCodeData> call, Response<SendVerificationCodeData> response) {
                LogUtils.i(TAG, " sendVerifyCode onResponse");
                SendVerificationCodeData checkAccountExistData = response.body();
                // A null body is dispatched as null without stamping, which the store handles the
                // same way as a failure by clearing its send result.
                if (checkAccountExistData != null){
                    checkAccountExistData.setPhone(phone);
                    checkAccountExistData.setContray(contray);
                }
                dispatcher.dispatch(new Action<>("action_register_send_verify_code", checkAccountExistData));
            }

            @Override
            public void onTaskError(Call<SendVerificationCodeData> call, Entry.Status status) {
                // Errors that are not cancellations dispatch null under the send-code type, so
                // listeners learn of the failure only through a null getSendVerificationCodeData.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " sendVerifyCode onFailure isCanceled");
                } else {
                    // 执行其他失败操作
                    dispatcher.dispatch(new Action<SendVerificationCodeData>("action_register_send_verify_code", null));
                }
            }
        });
    }

    /**
     * Checks a code the caller has put into the post object. The object is changed in place, with
     * its type forced to 0, before it is sent.
     */
    public void checkVerifyCode(CheckVerificateCodePost verificateCodePost) {
        LogUtils.i(TAG, " checkVerifyCode onResponse");
        verificateCodePost.setVerificationType(0);
        RetrofitCall<CheckVerificateCodeData> call = RetrofitManager.getInstance().getPackageCall(
                RetrofitManager.getInstance().getGreenDayService(RetCheckVerificateCode.class)
                        .getVerificationCode(verificateCodePost));
        call.enqueue(new RetrofitCallBack<CheckVerificateCodeData>() {
            @Override
            public void onTaskDone(Call<CheckVerificateCodeData> call, Response<CheckVerificateCodeData> response) {
                LogUtils.i(TAG, " checkVerifyCode onResponse");
                // The body goes out as action_register_send_check_code even when it is null, for
                // example on an empty reply.
                dispatcher.dispatch(new Action<>("action_register_send_check_code", response.body()));
            }

            @Override
            public void onTaskError(Call<CheckVerificateCodeData> call, Entry.Status status) {
                // As with the other requests, cancellation is only logged, and any other error
                // dispatches null so the store clears its check result.
                if (call.isCanceled()) {
                    LogUtils.i(TAG, " checkVerifyCode onFailure isCanceled");
                } else {
                    // 执行其他失败操作
                    dispatcher.dispatch(new Action<CheckVerificateCodeData>("action_register_send_check_code", null));
                }
            }
        });
    }

}
