/*
 * Declares a Retrofit GET call that fetches video records between two date strings. The call
 * carries the NonHandlerError(true) annotation, and RetVideoRecords uses the same path with long
 * dates.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.model.net.NonHandlerError;
import com.ralbevo.vipmobile.phone.app.data.RecentData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 最近课程接口
 */

public interface RetRecent {
    @NonHandlerError(true)
    @GET("session/1/getVideoRecords")
    Call<RecentData> getRecent(@Query("startDate") String startDate, @Query("endDate") String endDate);
}
