/*
 * Declares a Retrofit GET call that lists after-class review courses between two long time values.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.ReviewCourseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 课后复习课程目录接口
 */
public interface RetReviewCourse {

    /**
     * This request header lets a cached response up to 300 seconds old answer the call.
     */
    @Headers("Cache-Control: public, max-age=300")
    @GET("aftersession/2/getClassList")
    Call<ReviewCourseData> getReviewCourseData(@Query("startTime") long startTime, @Query("endTime") long endTime);
}
