/*
 * Lists free video categories with a GET on freesession/1/getFreeVideoCategory, passing ratio and
 * platform as query parameters.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/*
服务地址：freesession/1/
请求方法：
nonce + token：包含 Key、Time、Nonce、Signature、Chk、token 的所有 POST 或 GET 请求
Content-type：application/x-www-form-urlencoded; charset=UTF-8，包含：sdkVersion、sign
 */
public interface RetFreeVideoCategory {
    /**
     * The request Cache-Control max-age=300 lets an HTTP cache answer with a reply up to 300
     * seconds old instead of going to the network.
     */
    @GET("freesession/1/getFreeVideoCategory")
    @Headers("Cache-Control: public, max-age=300")
    Call<FreeVideoCategoryData> getFreeVideoCategory(@Query("ratio") String ratio,
                                                     @Query("platform") int platform);


}
