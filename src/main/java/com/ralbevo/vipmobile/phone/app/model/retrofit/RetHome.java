/*
 * Loads home page data by posting a GreenDayBody to Content/Common/GetMainPageInfo and parsing the
 * reply into HomeData.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;
import com.ralbevo.vipmobile.phone.app.data.HomeData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetHome {
    @POST("Content/Common/GetMainPageInfo")
    Call<HomeData> getHomeData(@Body GreenDayBody greenDayBody);

}
