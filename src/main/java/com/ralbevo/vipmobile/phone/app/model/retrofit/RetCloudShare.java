/*
 * Looks up cloud course detail for sharing by posting a caller-built JsonObject to
 * SearchCloudCourseDetail.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseShareData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetCloudShare {
    @POST("Session/CloudCourse/SearchCloudCourseDetail")
    Call<CloudCourseShareData> getShareCourse(@Body JsonObject jsonObject);
}
