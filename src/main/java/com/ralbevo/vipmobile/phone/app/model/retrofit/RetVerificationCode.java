/*
 * Declares a Retrofit POST call that checks an SMS verification code. The caller supplies the
 * whole request body as a Gson JsonObject.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.VerificationCodeData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 提交验证码接口
 */
public interface RetVerificationCode {

    @POST("Notify/SMS/CheckVerificateCode")
    Call<VerificationCodeData> verificationCode(@Body JsonObject data);
}
