/*
 * Declares a Retrofit POST call that resets a password, sending SetPasswordPost as the request
 * body and parsing the reply into SetPasswordData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.SetPasswordData;
import com.ralbevo.vipmobile.phone.app.data.post.SetPasswordPost;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 重置密码接口
 */

public interface RetSetPassword {
    @POST("User/Common/SetPassword")
    Call<SetPasswordData> resetPassword(@Body SetPasswordPost postData);
}
