/*
 * Declares a Retrofit GET call that fetches the data for one session, identified by the sessionSn
 * query parameter.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取课程对应的数据
 */
public interface RetSessionInfo {
    @GET("session/1/getSessionInfoBySessionSn")
    Call<SessionInfoData> getSessionInfo(@Query("sessionSn") String sessionSn);
}
