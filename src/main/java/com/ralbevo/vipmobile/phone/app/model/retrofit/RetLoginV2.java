/*
 * Declares a login POST whose GreenDayBody argument becomes the request body, serialised by the
 * converter on the Retrofit instance.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;
import com.ralbevo.vipmobile.phone.app.data.UserInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetLoginV2 {
    @POST("User/Common/Login")
    Call<UserInfo> login(@Body GreenDayBody body);
}
