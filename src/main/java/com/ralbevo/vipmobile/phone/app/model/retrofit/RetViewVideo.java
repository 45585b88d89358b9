/*
 * Declares a Retrofit GET call that fetches replay video data addressed by the session, material
 * and file serial numbers together.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.ViewVideoData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 课程历史视频回放接口
 */
public interface RetViewVideo {

    @GET("session/1/viewvideo")
    Call<ViewVideoData> getViewVideo(@Query("sessionSn") String sessionSn, @Query("materialSn") String materialSn, @Query("fileSn") String fileSn);
}
