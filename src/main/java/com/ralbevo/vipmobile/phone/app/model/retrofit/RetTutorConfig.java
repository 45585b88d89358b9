/*
 * Declares the config GET with SDK version and locale queries; turning the response into a
 * JSONObject depends on the Retrofit instance's converters.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetTutorConfig {

    @GET("config/1/getConfig")
    Call<JSONObject> getConfig(@Query("sdkVer") String sdkVer, @Query("locale") String locale);
}
