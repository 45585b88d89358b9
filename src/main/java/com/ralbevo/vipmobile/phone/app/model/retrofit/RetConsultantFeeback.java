/*
 * Fetches consultant feedback for one session via GET, sending sessionSn as a query parameter.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetConsultantFeeback {
    //顾问反馈
    @GET("aftersession/1/getConsultantFeeback")
    Call<ConsultantFeedbackData> getConsultantFeeback(@Query("sessionSn") String sessionSn);
}
