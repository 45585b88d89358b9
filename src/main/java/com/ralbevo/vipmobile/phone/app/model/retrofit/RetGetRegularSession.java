/*
 * Fetches a client's fixed class schedule via GET on contract/1/getRegularSession.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.RegularSessionData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The query name ClientSn keeps its capital C, and baseDate is a long sent as-is, so the caller
 * sets its unit.
 */
public interface RetGetRegularSession {
    //获取客户固定排课时间
    @GET("contract/1/getRegularSession")
    Call<RegularSessionData> getRegularSession(@Query("ClientSn") String ClientSn,
                                               @Query("brandId") int brandId,
                                               @Query("sessionType") int sessionType,
                                               @Query("baseDate") long baseDate);
}
