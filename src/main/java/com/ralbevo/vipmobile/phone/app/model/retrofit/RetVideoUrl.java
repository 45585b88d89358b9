/*
 * Declares a Retrofit GET call that fetches the replay video URL for one session serial number.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.VideoUrlData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 课程视频回放接口
 */
public interface RetVideoUrl {

    @GET("aftersession/1/getVideoUrl")
    Call<VideoUrlData> getReviewCourseData(@Query("sessionSn") String sessionSn);
}
