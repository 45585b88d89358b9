/*
 * Checks whether a user exists by posting a caller-built JsonObject to User/Basic/CheckUserExist.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.model.net.NonHandlerError;
import com.ralbevo.vipmobile.phone.app.data.CheckUserExistData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetCheckUserExist {
    /**
     * Same shape as the account-exist check, but this call carries the NonHandlerError(true)
     * marker.
     */
    @NonHandlerError(true)
    @POST("User/Basic/CheckUserExist")
    Call<CheckUserExistData> checkUserExist(@Body JsonObject jsonObject);
}
