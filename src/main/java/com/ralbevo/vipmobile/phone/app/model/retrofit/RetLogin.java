/*
 * Declares the login POST; Retrofit sends each of the six arguments as a form field under the name
 * in its @Field annotation.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.UserInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RetLogin {

    @FormUrlEncoded
    @Headers("Content-type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("user/2/login")
    Call<UserInfo> login(@Field("account") String account, @Field("phoneNumber") String phoneNumber,
                         @Field("password") String password, @Field("deviceId") String deviceId,
                         @Field("pkgName") String pkgName, @Field("lang") String lang);

}
