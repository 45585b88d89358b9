/*
 * Reads server time from session/1/getTime; the two methods differ only in that getTimeByMainPage
 * is flagged NonHandlerToken(true).
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.model.net.NonHandlerToken;
import com.ralbevo.vipmobile.phone.app.data.TimeData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetGetTime {
    //    获取服务器时间 Call<TimeData>

    @GET("session/1/getTime")
    @NonHandlerToken(true)
    Call<TimeData> getTimeByMainPage();

    @GET("session/1/getTime")
    Call<TimeData> getTime();
}
