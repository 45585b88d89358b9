/*
 * Lists private-lesson classes between two times via GET on aftersession/2/getClassList; the Java
 * beginTime is sent as startTime.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.ReviewCourseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetGetClassList {
    //私教课程列表
    @GET("aftersession/2/getClassList")
    Call<ReviewCourseData> getClassList(@Query("startTime") long beginTime,
                                        @Query("endTime") long endTime);

}
