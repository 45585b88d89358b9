/*
 * Asks the server whether an account exists by posting a Gson JsonObject whose fields the caller
 * builds by hand.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.CheckAccountExistData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetCheckAccountExist {
    @POST("User/Basic/CheckAccountExist")
    Call<CheckAccountExistData> checkUserExist(@Body JsonObject jsonObject);
}
