package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.DailyEnglishData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The JsonObject keys must match the listed fields. page and pageSize select which slice of quotes
 * comes back.
 */
public interface RetDailyEnglish {
    //        [{
////        appType         string      用于APP
////        contentType     int         美文的类型 分为头条和美文两类
////        page            int         获取美文页码
////        pageSize        int         美文页数
////    }]
    @Headers("Cache-Control: public, max-age=300")
    @POST("Content/Quote/GetQuoteList")
    Call<DailyEnglishData> getDailyEnglish(@Body JsonObject jsonObject);
}
