/*
 * Declares a Retrofit GET call on the version 2 video-records path. Results are paged by page
 * number and recordCount, and the call carries ExceptHandlerCodeError(100012).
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

public interface RetReviewVideoRecords {

    @ExceptHandlerCodeError(100012)
    @GET("session/2/getVideoRecords")
    Call<SessionHistoryData> getReviewCourseData(@Query("page") int page, @Query("recordCount") int recordCount);
}
