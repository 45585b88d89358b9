/*
 * Posts to the same send-code path as RetSendVerificateCode but takes a raw Gson JsonObject body,
 * so the caller builds every field itself.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 发送验证码接口
 */
public interface RetSendVerificationCode {

    @POST("Notify/SMS/SendVerificateCode")
    Call<SendVerificationCodeData> getVerificationCode(@Body JsonObject jsonObject);
}
