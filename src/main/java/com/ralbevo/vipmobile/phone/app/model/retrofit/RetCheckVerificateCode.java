/*
 * Posts a CheckVerificateCodePost body to Notify/SMS/CheckVerificateCode and returns the server's
 * verdict as CheckVerificateCodeData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.CheckVerificateCodeData;
import com.ralbevo.vipmobile.phone.app.data.post.CheckVerificateCodePost;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetCheckVerificateCode {
    @POST("Notify/SMS/CheckVerificateCode")
    Call<CheckVerificateCodeData> getVerificationCode(@Body CheckVerificateCodePost checkVerificateCodePost);

}
