/*
 * Declares a Retrofit GET call on the version 1 video-records path, queried by long start and end
 * dates. The call is tagged with ExceptHandlerCodeError(100012), and RetRecent hits the same path
 * with String dates.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.model.net.ExceptHandlerCodeError;
import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 课程视频回放接口
 */

public interface RetVideoRecords {

    @ExceptHandlerCodeError(100012)
    @GET("session/1/getVideoRecords")
    Call<SessionHistoryData> getReviewCourseData(@Query("startDate") long startDate, @Query("endDate") long endDate);
}
