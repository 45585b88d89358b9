package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.EvaluationFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.SaveRatingResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 服务http特征：
 *
 服务地址：aftersession/1/
 请求方法：
 nonce：包含 Key、Time、Nonce、Signature、Chk 的所有请求方法：
 GET
 POST
 Content-type：application/x-www-form-urlencoded; charset=UTF-8，包含：sdkVersion、sign、brandId、token
 */
public interface RetClassRating {
    //课程评价
    @GET("aftersession/1/getClassRating")
    Call<EvaluationFeedbackData> getClassRating(@Query("sessionSn") String sessionSn);

    //保存课程评价
    @GET("aftersession/1/setRating")
    Call<SaveRatingResult> saveClassRating(@Query("sessionSn") String sessionSn,
                                           @Query("rating") String rating,
                                           @Query("suggestion") String suggestion,
                                           @Query("compliment") String compliment,
                                           @Query("isContactClient") boolean isContactClient);

}
