/*
 * Issues the network requests for password recovery and turns each outcome into a dispatcher
 * Action that ForgetStore reads. Each method builds a call from a service interface obtained
 * through RetrofitManager and enqueues it. On completion it dispatches the response body under a
 * fixed action type string. On a non-canceled error it dispatches the same type with null data,
 * and on cancel it dispatches nothing. The type strings are the only link to the store, so they
 * must match its case labels exactly; the activity calls checkAccountExist first and, for an email
 * account, sendVerifyCode afterwards.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.verify;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCall;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitCallBack;
import com.ralbevo.androidcore.apisdk.net.retrofit.RetrofitManager;
import com.ralbevo.vipmobile.phone.app.data.CheckAccountExistData;
import com.ralbevo.vipmobile.phone.app.data.CheckVerificateCodeData;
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

public class ForgetCreator extends ActionsCreator {

    /**
     * Takes the dispatcher through which every callback below publishes its Action.
     */
    protected ForgetCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * @param PhoneNumber 手机号
     * @param Mail 邮箱
     */
    public void checkAccountExist(String PhoneNumber, String Mail){
        LogUtils.i(TAG, " checkAccountExist ");
        // The request body is a JSON object holding Mobile and/or Email. A null or empty argument
        // leaves its key out, so passing both empty sends an empty object.
        JsonObject jsonObject = new JsonObject();
        if(!TextUtils.isEmpty(PhoneNumber)) {
            jsonObject.addProperty("Mobile", PhoneNumber);
        }
        if(!TextUtils.isEmpty(Mail)) {
            jsonObject.addProperty("Email", Mail);
        }
        // The Retrofit call from the service is handed to getPackageCall, whose RetrofitCall
        // provides the enqueue with the two callbacks used below.
        RetrofitCall<CheckAccountExistData> retrofitCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetCheckAccountExist.class).checkUserExist(jsonObject));
        retrofitCall.enqueue(new RetrofitCallBack<CheckAccountExistData>() {
            @Override
            public void onTaskDone(Call<CheckAccountExistData> call, Response<CheckAccountExistData> response) {
                LogUtils.i(TAG, " checkAccountExist onResponse");
                // response.body() may be null; ForgetStore treats any payload that is not
                // CheckAccountExistData, null included, as no result.
                dispatcher.dispatch(new Action<>("action_register_phone_check", response.body()));
            }

            @Override
            public void onTaskError(Call<CheckAccountExistData> call, Entry.Status status) {
                // A canceled call dispatches nothing, so no store event follows it; any other
                // error sends null data under the same type.
                if(call.isCanceled()) {
                    LogUtils.i(TAG, " checkAccountExist onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_register_phone_check", null));
                }
            }
        });
    }

    /**
     * 发送验证码
     * @param sendVerificateCodePost
     */
    public void sendVerifyCode(SendVerificateCodePost sendVerificateCodePost){
        // Overwrites the verification type on the caller's post object with 1 before sending; the
        // email must already be set by the caller.
        sendVerificateCodePost.setVerificationType(1);
        RetrofitCall<SendVerificationCodeData> retrofitCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetSendVerificateCode.class).getVerificationCode(sendVerificateCodePost));
        retrofitCall.enqueue(new RetrofitCallBack<SendVerificationCodeData>() {
            @Override
            public void onTaskDone(Call<SendVerificationCodeData> call, Response<SendVerificationCodeData> response) {
                LogUtils.i(TAG, " sendVerifyCode onResponse");
                // Dispatched under action_register_send_verify_code, which ForgetStore turns into
                // EVENT_SEND_CODE.
                dispatcher.dispatch(new Action<>("action_register_send_verify_code", response.body()));
            }

            @Override
            public void onTaskError(Call<SendVerificationCodeData> call, Entry.Status status) {
                if(call.isCanceled()) {
                    LogUtils.i(TAG, " sendVerifyCode onFailure isCanceled");
                } else {
                    dispatcher.dispatch(new Action<>("action_register_send_verify_code", null));
                }
            }
        });
    }

    /**
     * 验证验证码是否正确
     * @param checkVerificateCodePost
     */
    public void checkVerifyCode(CheckVerificateCodePost checkVerificateCodePost){
        LogUtils.i(TAG, " checkVerifyCode onResponse");
        // Sets type 1 on the caller's object, as sendVerifyCode does.
        checkVerificateCodePost.setVerificationType(1);
        RetrofitCall<CheckVerificateCodeData> retrofitCall = RetrofitManager.getInstance().getPackageCall(RetrofitManager.getInstance().getGreenDayService(RetCheckVerificateCode.class).getVerificationCode(checkVerificateCodePost));
        retrofitCall.enqueue(new RetrofitCallBack<CheckVerificateCodeData>() {
            @Override
            public void onTaskDone(Call<CheckVerificateCodeData> call, Response<CheckVerificateCodeData> response) {
                LogUtils.i(TAG, " checkVerifyCode onResponse");
                // ForgetStore's switch has no case for action_register_send_check_code, so this
                // action changes nothing in that store.
                dispatcher.dispatch(new Action<>("action_register_send_check_code", response.body()));
            }

            @Override
            public void onTaskError(Call<CheckVerificateCodeData> call, Entry.Status status) {
                if(call.isCanceled()) {
                    LogUtils.i(TAG, " checkVerifyCode onFailure isCanceled");
                } else {
                    // Null data marks a non-canceled failure, as in the other two methods.
                    dispatcher.dispatch(new Action<>("action_register_send_check_code", null));
                }
            }
        });
    }

}
