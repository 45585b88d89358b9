/*
 * Fetches user info, used here for the avatar URL, by posting a caller-built JsonObject to
 * User/Info.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.PersonalHeadData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetHead {

    //    获取头像
    //    POST "User/Info"
    @POST("User/Info")
    Call<PersonalHeadData> getHeadUrl(@Body JsonObject jsonObject);
}
