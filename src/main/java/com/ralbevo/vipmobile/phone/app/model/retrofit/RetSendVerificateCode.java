/*
 * Declares a Retrofit POST call that requests an SMS verification code using a typed
 * SendVerificateCodePost body. RetSendVerificationCode posts to the same path with a JsonObject
 * body.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;
import com.ralbevo.vipmobile.phone.app.data.post.SendVerificateCodePost;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 发送验证码接口
 */
public interface RetSendVerificateCode {
    @POST("Notify/SMS/SendVerificateCode")
    Call<SendVerificationCodeData> getVerificationCode(@Body SendVerificateCodePost postData);
}
