/*
 * Fetches timetable slots for one session type within a beginTime to endTime window via GET on
 * session/1/getTimeTbl.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Both time bounds are longs sent as decimal query strings, and the Cache-Control header lets a
 * cache serve a timetable up to 300 seconds old, so a recent change may take up to five minutes to
 * show.
 */
public interface RetGetSubscribeClassInfoList {
    //服务地址：session/1
    //请求方法：nonce + token：包含 Key、Time、Nonce、Signature、Chk、token 的所有 POST 或 GET 请求，请求方法：GET、POST
    //Content-type：application/x-www-form-urlencoded; charset=UTF-8，包含：sdkVersion、sign、token

    @GET("session/1/getTimeTbl")
    @Headers("Cache-Control: public, max-age=300")
    Call<SubscribeClassInfoData> getSubscribeClassInfoList(@Query("sessionType") int sessionType,
                                                           @Query("beginTime") long beginTime,
                                                           @Query("endTime") long endTime);
//获取排课信息
}
