/*
 * Declares a Retrofit POST call that syncs reservations. Both values travel as URL query
 * parameters, not as a body, and the call carries NonHandlerError(true).
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.model.net.NonHandlerError;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 同步预约接口
 */
public interface RetReserve {
    @NonHandlerError(true)
    @POST("session/1/reserve")
    Call<ReserveResultData> reserve(@Query("fromDevice") String fromDevice, @Query("data") String data);
}
