/*
 * Lists cloud course categories by posting a CloudCourseCategoryRequest.
 */
package com.ralbevo.vipmobile.phone.app.model.retrofit;

import com.ralbevo.vipmobile.phone.app.data.CloudCourseCategoryData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCategoryRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * brandId is marked optional, so the request body may carry no filter at all.
 */
public interface RetCloudCourseCategory {
    //            [{
    ////        brandId		int			品牌 ID 可选
    ////    }]
    @POST("Session/CloudCourse/getCategoryList")
    Call<CloudCourseCategoryData> getCloudCourseCategory(@Body CloudCourseCategoryRequest categoryRequest);


}
