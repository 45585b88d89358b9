/*
 * Fetches course materials with a GET, passing filePath and an int sessionPeriod as query
 * parameters.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.MaterialData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetGetMaterial {
    @GET("material/1/getMaterials")
    Call<MaterialData> getMaterials(@Query("filePath") String filePath,
                                    @Query("sessionPeriod") int sessionPeriod);

}
