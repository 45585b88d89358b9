/*
 * Fetches the client's booked sessions between beginTime and endTime, both sent as string query
 * parameters to session/1/getplan.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.model.net.NonHandlerToken;
import com.ralbevo.vipmobile.phone.app.data.BookedCourseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetGetPlan {
//    获取客户预约课时

    @GET("session/1/getplan")
    @NonHandlerToken(true)
    Call<BookedCourseData> getBookedCourseDataByMainPage(@Query("beginTime")String beginTime,
                                                         @Query("endTime")String endTime  );

    /**
     * Same endpoint and parameters as the method above, without the NonHandlerToken(true) marker,
     * so callers pick the variant by which method they call.
     */
    @GET("session/1/getplan")
    Call<BookedCourseData> getBookedCourseData(@Query("beginTime")String beginTime,
                                               @Query("endTime")String endTime  );
}
