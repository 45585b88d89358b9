/*
 * Reads server time with a GET on session/1/getTime, accepting a cached reply up to 300 seconds
 * old.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.TimeData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface RetGetMainPage {


//GET session/1/getTime
//    获取服务器时间
////service=session
//action=getTime
    @GET("session/1/getTime")
    @Headers("Cache-Control: public, max-age=300")
    Call<TimeData> getTime();
}
