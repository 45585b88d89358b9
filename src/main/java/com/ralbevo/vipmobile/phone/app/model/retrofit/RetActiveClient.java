/*
 * Binds an account to a client by sending brandId, account and clientSn as GET query parameters to
 * activation/1/activateClient.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.ActiveClientData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A null account or clientSn is dropped from the query string by Retrofit rather than sent as an
 * empty value.
 */
public interface RetActiveClient {
    //    clientSn		string			客户号
    //    account		string			需要绑定的账号（手机号、邮箱）GET /activation/1/activateClient
    //验证手机号、邮箱
    @GET("activation/1/activateClient")
    Call<ActiveClientData> activeClient(@Query("brandId") int brandId,
                                        @Query("account") String account,
                                        @Query("clientSn") String clientSn);

}
