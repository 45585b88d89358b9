/*
 * Fetches article content groups by posting a caller-built JsonObject; the request Cache-Control
 * header lets a reply up to 300 seconds old be reused.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleGroupData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RetHandpickArticleGroup {
/*
[
{
EnglishGroup:"打家"
}
]
* */
    @Headers("Cache-Control: public, max-age=300")
    @POST("Content/Basic/GetContentGroup")
    Call<HandpickArticleGroupData> getContentGroup(@Body JsonObject jsonObject);
}
