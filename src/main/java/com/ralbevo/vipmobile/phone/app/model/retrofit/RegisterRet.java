/*
 * Submits an email or phone registration by posting a RegisterPost as the JSON request body and
 * reading back RegisterData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.RegisterData;
import com.ralbevo.vipmobile.phone.app.data.post.RegisterPost;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterRet {
    //邮箱或者手机号注册
    @POST("User/Common/Register")
    Call<RegisterData> registerSubmit(@Body RegisterPost registerPost);
}
