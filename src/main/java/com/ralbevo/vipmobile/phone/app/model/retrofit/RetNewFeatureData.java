/*
 * Declares one Retrofit GET call that reads new-feature configuration. All five arguments are sent
 * as URL query parameters, and Retrofit leaves out any null String argument.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.NewFeatureData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetNewFeatureData {
    @GET("config/1/getNewFeature")
    Call<NewFeatureData> getNewFeature(@Query("ratio") String ratio, @Query("platform") int plat, @Query("token") String token, @Query("lang") String lang, @Query("brandId") int brandId);
}
