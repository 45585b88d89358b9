/*
 * Fetches consultant info; the Java parameter is named sessionSn but is sent as the consultantSn
 * query parameter.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.ConsultantInfoData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetConsultantInfo {

    //顾问信息
    @GET("consultant/1/getconsultantinfobysn")
    Call<ConsultantInfoData> getConsultantInfo(@Query("consultantSn")String sessionSn);

}
