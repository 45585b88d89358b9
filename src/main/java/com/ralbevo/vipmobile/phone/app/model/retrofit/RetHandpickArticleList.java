/*
 * Fetches one page of articles by posting a HandpickEnglishListBody, serialized as JSON, to
 * Content/Basic/GetContentList.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.HandpickArticleListData;
import com.ralbevo.vipmobile.phone.app.data.HandpickEnglishListBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Per the field notes, page starts at 1 and an empty englishGroup asks for the newest items;
 * cached lists up to 300 seconds old may be reused.
 */
public interface RetHandpickArticleList {
//[
//{
//        page:分页 1
//        pageSize:每页大小 55555
//        englishGroup:英语分类 雅思 //入参为空表示查询最新页码
//        appType:TW
//        }
//        ]
/*
        @Body body de json 格式
 */
    @Headers("Cache-Control: public, max-age=300")
    @POST("Content/Basic/GetContentList")
    Call<HandpickArticleListData> getContentList(@Body HandpickEnglishListBody handpickEnglishListBody);
}
