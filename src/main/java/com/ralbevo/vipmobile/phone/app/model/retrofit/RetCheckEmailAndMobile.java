/*
 * Checks an email or mobile number by sending both as query parameters on a POST, with no request
 * body.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.SendVerificationCodeData;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Pass null for the unused parameter so that Retrofit leaves it out of the query string.
 */
public interface RetCheckEmailAndMobile {
    /**
     * Email 用户邮箱
     * Mobile 用户手机号码
     * Email和Mobile两个参数只能授其一
     */
    //POST /User/CheckEmailAndMobile
    @POST("User/CheckEmailAndMobile")
    Call<SendVerificationCodeData> getVerificationCode(@Query("Email") String Email,
                                                       @Query("Mobile") String Mobile);
}
