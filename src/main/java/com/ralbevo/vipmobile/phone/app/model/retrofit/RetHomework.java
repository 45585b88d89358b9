/*
 * Reads a session's homework by GET with sessionSn, and submits answers as a URL-encoded form POST
 * to aftersession/1/SubmitHomeworks.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.HomeworkData;
import com.ralbevo.vipmobile.phone.app.data.SubmitHomeworkData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务http特征：
 * 服务地址：aftersession/1/
 * 请求方法：
 * nonce：包含 Key、Time、Nonce、Signature、Chk 的所有请求方法：
 * GET
 * POST
 * Content-type：application/x-www-form-urlencoded; charset=UTF-8，包含：sdkVersion、sign、brandId、token
 */
public interface RetHomework {

    //读取作业
    @GET("aftersession/1/getHomeworkBySessionSn")
    Call<HomeworkData> getHomework(@Query("sessionSn") String sessionSn);

    @FormUrlEncoded
    @Headers("Content-type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("aftersession/1/SubmitHomeworks")
    Call<SubmitHomeworkData> submitHomework(@Field("HomeworkSn") String HomeworkSn,
                                            @Field("Questions") String Questions,
                                            @Field("brandId") int bandId,
                                            @Field("clientSn") String clientSn,
                                            @Field("sdkVersion") String sdkVersion,
                                            @Field("token") String token);
}
