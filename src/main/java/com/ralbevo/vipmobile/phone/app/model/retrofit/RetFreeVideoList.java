/*
 * Lists free videos for one category and one user tier via GET, with category and userType sent as
 * int query parameters.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.FreeVideoListData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The method is named getFreeVideoCategory but calls getFreeVideoList, and its results may come
 * from a cache up to 300 seconds old.
 */
public interface RetFreeVideoList {

//            category		int					视频的分类
//
//    userType		int					客户的层级

    @GET("freesession/1/getFreeVideoList")
    @Headers("Cache-Control: public, max-age=300")
    //getFreeVideoCategory -> getFreeVideoList
    Call<FreeVideoListData> getFreeVideoCategory(@Query("category") int category,
                                                 @Query("userType") int userType);

}
